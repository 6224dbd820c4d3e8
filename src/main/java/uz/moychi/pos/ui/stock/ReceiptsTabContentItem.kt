package uz.moychi.pos.ui.stock

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import uz.moychi.pos.api.generated.models.ReceiptDto

/**
 * Renders one receipt row.
 *
 * @param uiState The UI state.
 * @param viewModel The [ReceiveStockViewModel].
 */
fun receiptsTabContentItem(
  items: List<ReceiptDto>,
  uiState: ReceiveStockUiState,
  viewModel: ReceiveStockViewModel,
): @Composable (LazyItemScope, Int) -> Unit = { itemScope, index ->
    val receipt = items[index]
    val inFlight = uiState.confirmingReceiptId == receipt.id.toString()
    ReceiptRow(
      receipt = receipt,
      inFlight = inFlight,
      viewModel = viewModel)
  }
