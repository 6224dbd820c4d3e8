package uz.moychi.pos.ui.reports

import java.math.BigDecimal
import java.time.LocalDate

/** One per-day bar in the chart. */
data class DailyBar(
    val date: LocalDate,
    val revenue: BigDecimal,
    val isToday: Boolean,
    val isFuture: Boolean,
)
