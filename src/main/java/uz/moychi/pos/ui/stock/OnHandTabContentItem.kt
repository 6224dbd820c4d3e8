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
fun ReceiveStockScreenOnHandTabContentLambdaLambdaLambdaInlinedItemsDefaultClosure18x17x16x4(
  items: List<StoreStockDto>,
  uiState: ReceiveStockUiState,
): @Composable (LazyItemScope, Int) -> Unit = { itemScope, index ->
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
