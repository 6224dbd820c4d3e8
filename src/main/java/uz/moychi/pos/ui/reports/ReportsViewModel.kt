/*
 * Drives the reports screen. Presets and explicit dates are written into one state flow, and each
 * change calls load. load fetches the summary, top products and profit for the chosen range, plus
 * a summary for the current week. A newer load cancels the previous one. Failed calls keep the
 * earlier data and show only the first failure's message.
 */
package uz.moychi.pos.ui.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.api.generated.models.SalesSummaryRowDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.reports.ReportsRepository

@HiltViewModel
class ReportsViewModel @Inject constructor(
    private val reportsRepository: ReportsRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ReportsUiState())
    val uiState: StateFlow<ReportsUiState> = _uiState.asStateFlow()
    /**
     * Only the latest load coroutine is kept, so a new load can cancel it before stale results
     * land.
     */
    private var loadJob: Job? = null

    init {
        applyPreset(ReportsRangePreset.TODAY)
    }

    fun applyPreset(preset: ReportsRangePreset) {
        // The preset is stored before the range changes, so the state already carries it when load
        // runs.
        _uiState.update { it.copy(rangePreset = preset) }
        when (preset) {
            ReportsRangePreset.TODAY -> {
                val r = todayRange()
                setDateRange(r.first, r.second)
            }

            ReportsRangePreset.THIS_WEEK -> {
                val r = thisWeekRange()
                setDateRange(r.first, r.second)
            }

            ReportsRangePreset.THIS_MONTH -> {
                val r = thisMonthRange()
                setDateRange(r.first, r.second)
            }

            // Only the preset is recorded here; no load starts until setDateRange is called.
            ReportsRangePreset.CUSTOM -> {
                // Foydalanuvchi o‘zi sanalarni tanlaydi — hozirgi range o‘zgarmaydi.
            }
        }
    }

    fun setDateRange(from: String?, to: String?) {
        _uiState.update { it.copy(fromDate = from, toDate = to) }
        load()
    }

    fun clearDateRange() {
        _uiState.update { it.copy(fromDate = null, toDate = null) }
        load()
    }

    fun load() {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        // The range is read back after the update above, so it reflects the last setDateRange or
        // clearDateRange.
        val from = _uiState.value.fromDate
        val to = _uiState.value.toDate
        // Bu hafta diagrammasi doimo joriy haftadan olinadi — tanlangan oraliqdan mustaqil.
        val week = currentWeekDates()
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The four requests run one after another in this coroutine, not in parallel.
            val summaryResult = reportsRepository.salesSummary(from, to)
            val topResult = reportsRepository.topProducts(from, to)
            val profitResult = reportsRepository.profit(from, to)
            val weekResult = reportsRepository.salesSummary(
                week.first().toString(),
                week.last().toString(),
            )
            // Only the first Failure in this fixed order sets errorMessage. If top products and
            // week both fail, the top-products message is shown.
            val err = listOf(summaryResult, topResult, profitResult, weekResult)
                .filterIsInstance<ApiResult.Failure>()
                .firstOrNull()
                ?.message
            // Each field falls back to its previous value on failure, so old figures stay visible
            // next to the error.
            _uiState.update { prev ->
                prev.copy(
                    isLoading = false,
                    salesSummary = (summaryResult as? ApiResult.Success)?.data
                        ?: prev.salesSummary,
                    weekSummary = (weekResult as? ApiResult.Success)?.data
                        ?: prev.weekSummary,
                    topProducts = (topResult as? ApiResult.Success)?.data ?: prev.topProducts,
                    profit = (profitResult as? ApiResult.Success)?.data ?: prev.profit,
                    errorMessage = err,
                )
            }
        }
    }
}

/**
 * `summary` (kunlik savdo yig‘indisi) dan joriy hafta kunlari uchun [DailyBar] yasaydi.
 * Sana kaliti sifatida `day` ning birinchi 10 belgisi olinadi.
 */
internal fun weeklyBars(
    summary: List<SalesSummaryRowDto>,
    now: Instant = Instant.now(),
): List<DailyBar> {
    // Today is taken in the Asia/Tashkent zone, so the today and future flags follow that
    // calendar.
    val today = now.atZone(ZoneId.of("Asia/Tashkent")).toLocalDate()
    // Keys are the yyyy-MM-dd prefix of day, compared with date.toString(). Unparseable revenue
    // counts as zero, and for a duplicate day the later row wins.
    val revenueByDay = summary.associate { it.day.take(10) to (it.revenue.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
    // Week dates without a summary row still get a bar with zero revenue.
    return currentWeekDates(now).map { date ->
        DailyBar(
            date = date,
            revenue = revenueByDay[date.toString()] ?: BigDecimal.ZERO,
            isToday = date == today,
            isFuture = date.isAfter(today),
        )
    }
}
