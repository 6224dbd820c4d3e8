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
fun onHandTabContentItem(
  items: List<StoreStockDto>,
  uiState: ReceiveStockUiState,
): @Composable (LazyItemScope, Int) -> Unit = { itemScope, index ->
    val stock = items[index]
    StockOnHandRow(
      name = stock.product.name,
      costLine = stringResource(
        R.string.stock_cost_line, formatMoney(stock.avgCost),
        stock.product.stockUnit),
      quantityLabel = formatQuantity(stock.qtyOnHand),
      unit = stock.product.stockUnit,
      isLow = stock.stockRowIsLow(uiState.productsById))
  }
