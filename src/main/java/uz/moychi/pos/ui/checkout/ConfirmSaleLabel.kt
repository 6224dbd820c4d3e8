/*
 * Composable text for the sale button, which picks its string resource from the current UI state.
 */
package uz.moychi.pos.ui.checkout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import uz.moychi.pos.R

/** Label of the confirm-sale button; shows the charging text while submitting. */
@Composable
internal fun ConfirmSaleLabel(uiState: CheckoutUiState) {
    // Only isSubmitting affects the label, so recomposing with a new uiState switches between the
    // two resources.
    val labelRes = if (uiState.isSubmitting) R.string.action_charging else R.string.action_confirm_sale
    Text(
        text = stringResource(labelRes),
        fontSize = 19.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
