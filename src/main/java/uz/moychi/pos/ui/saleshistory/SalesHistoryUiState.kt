package uz.moychi.pos.ui.saleshistory

import java.math.BigDecimal
import uz.moychi.pos.api.generated.models.SaleDto

/**
 * @property productNameById product names keyed by product id.
 * @property storeName the store's name, or `null` when not known.
 * @property voidingSaleId the sale currently being voided, or `null` when idle.
 * @property selectedSaleId the sale selected for detail, looked up live from [sales]
 *   by [selectedSale].
 * @property errorMessage a human-readable failure; `null` when there isn't one.
 */
data class SalesHistoryUiState(
    val isLoading: Boolean = true,
    val sales: List<SaleDto> = emptyList(),
    val productNameById: Map<String, String> = emptyMap(),
    val storeName: String? = null,
    val isOwner: Boolean = false,
    val voidingSaleId: String? = null,
    val selectedSaleId: String? = null,
    val errorMessage: String? = null,
    val selectedFilter: DateRangeFilter = DateRangeFilter.TODAY,
) {
    /**
     * Matches on the id's string form; becomes null once a reload drops the selected sale.
     */
    val selectedSale: SaleDto? get() = sales.firstOrNull { it.id.toString() == selectedSaleId }

    /**
     * Recomputed on every read with the current time, so the window shifts past midnight without a
     * state update.
     */
    val filteredSales: List<SaleDto> get() = sales.filteredBy(selectedFilter)

    val summary: Pair<Int, BigDecimal> get() = filteredSales.paidSummary()
}
