/*
 * Builds one product-list row. It computes the stock text and low-stock flag with productRowInfo,
 * then renders them through ProductRow with a full-width modifier.
 */
package uz.moychi.pos.ui.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.UUID
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.StoreStockDto

// Row content of the product list; rows are clickable only for the owner.
@Composable
fun ProductListItem(
    product: ProductDto,
    stock: Map<UUID, StoreStockDto>,
    isOwner: Boolean,
    onProductClick: (ProductDto) -> Unit,
) {
    val info = productRowInfo(product, stock)
    var rowModifier: Modifier = Modifier.fillMaxWidth()
    // clickable is chained after fillMaxWidth, so the whole full-width row is the touch target.
    if (isOwner) {
        rowModifier = rowModifier.clickable { onProductClick(product) }
    }
    ProductRow(product, info, rowModifier)
}
