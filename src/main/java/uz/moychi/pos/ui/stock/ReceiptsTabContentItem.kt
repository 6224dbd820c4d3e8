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
fun ReceiveStockScreenReceiptsTabContentLambdaLambdaInlinedItemsDefaultClosure24x23x4(
  items: List<ReceiptDto>,
  uiState: ReceiveStockUiState,
  viewModel: ReceiveStockViewModel,
): @Composable (LazyItemScope, Int) -> Unit = { itemScope, index ->
    val it: ReceiptDto = items[index]
    val inFlight: Boolean = uiState.confirmingReceiptId == it.id.toString()
    ReceiptRow(
      receipt = it,
      inFlight = inFlight,
      viewModel = viewModel)
  }
