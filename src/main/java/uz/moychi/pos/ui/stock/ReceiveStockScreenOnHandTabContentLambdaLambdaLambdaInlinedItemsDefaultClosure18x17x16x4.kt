package uz.moychi.pos.ui.stock

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.common.formatQuantity

/**
 * Renders one on-hand stock row.
 *
 * @param uiState The UI state.
 */
class ReceiveStockScreenOnHandTabContentLambdaLambdaLambdaInlinedItemsDefaultClosure18x17x16x4(
  private val items: List<StoreStockDto>,
  private val uiState: ReceiveStockUiState,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override
  fun invoke(itemScope: LazyItemScope, index: Int) {
    val it: StoreStockDto = items[index]
    StockOnHandRow(
      name = it.product.name,
      costLine = stringResource(
        R.string.stock_cost_line, formatMoney(it.avgCost),
        it.product.stockUnit),
      quantityLabel = formatQuantity(it.qtyOnHand),
      unit = it.product.stockUnit,
      isLow = it.stockRowIsLow(uiState.productsById))
  }
}
