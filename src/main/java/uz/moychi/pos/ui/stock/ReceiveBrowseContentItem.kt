package uz.moychi.pos.ui.stock

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import uz.moychi.pos.api.generated.models.ProductDto

/**
 * Renders one product row in the receive browser.
 *
 * @param uiState The UI state.
 * @param viewModel The [ReceiveStockViewModel].
 */
fun ReceiveStockScreenReceiveBrowseContentLambdaLambdaLambdaInlinedItemsDefaultClosure78x77x76x4(
  items: List<ProductDto>,
  uiState: ReceiveStockUiState,
  viewModel: ReceiveStockViewModel,
): @Composable (LazyItemScope, Int) -> Unit = { itemScope, index ->
    val it: ProductDto = items[index]
    val inCart: Boolean = uiState.lines.any { it2: ReceiptLineForm -> it2.product.id == it.id }
    ProductPickerRow(
      product = it,
      inCart = inCart,
      onAdd = { viewModel.addLine(it) })
  }
