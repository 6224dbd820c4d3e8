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
fun receiveBrowseContentItem(
  items: List<ProductDto>,
  uiState: ReceiveStockUiState,
  viewModel: ReceiveStockViewModel,
): @Composable (LazyItemScope, Int) -> Unit = { itemScope, index ->
    val product = items[index]
    val inCart = uiState.lines.any { it.product.id == product.id }
    ProductPickerRow(
      product = product,
      inCart = inCart,
      onAdd = { viewModel.addLine(product) })
  }
