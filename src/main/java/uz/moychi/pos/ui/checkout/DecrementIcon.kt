/*
 * Draws the minus icon for a product tile's decrement button, with a description that names the
 * product.
 */
package uz.moychi.pos.ui.checkout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto

/** Icon of a product tile's decrement button. */
@Composable
internal fun DecrementIcon(product: ProductDto) {
    // The product name fills the format argument of the content-description string resource.
    Icon(Icons.Filled.Remove, stringResource(R.string.action_remove_item_cd, product.name))
}
