/*
 * Holds the whole reports screen as one immutable snapshot. The weekly bar list is not stored; it
 * is rebuilt from weekSummary each time it is read.
 */
package uz.moychi.pos.ui.reports

import uz.moychi.pos.api.generated.models.ProfitDto
import uz.moychi.pos.api.generated.models.SalesSummaryRowDto
import uz.moychi.pos.api.generated.models.TopProductRowDto

/**
 * The defaults describe the first frame: loading is on, every list is empty, and the TODAY preset
 * is selected before any dates are set.
 */
data class ReportsUiState(
    val isLoading: Boolean = true,
    val salesSummary: List<SalesSummaryRowDto> = emptyList(),
    val weekSummary: List<SalesSummaryRowDto> = emptyList(),
    val topProducts: List<TopProductRowDto> = emptyList(),
    val profit: ProfitDto? = null,
    val errorMessage: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val rangePreset: ReportsRangePreset = ReportsRangePreset.TODAY,
) {
    /** Bu haftaning 7 kunlik ustun diagrammasi uchun asos. */
    val weeklyBars: List<DailyBar> get() = weeklyBars(weekSummary)
}
