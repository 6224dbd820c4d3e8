@file:JvmName("ReportsViewModelKt")

package uz.moychi.pos.ui.reports

import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import uz.moychi.pos.api.generated.models.SalesSummaryRowDto

/**
 * `summary` (kunlik savdo yig‘indisi) dan joriy hafta kunlari uchun [DailyBar] yasaydi.
 * Sana kaliti sifatida `day` ning birinchi 10 belgisi olinadi.
 */
internal fun weeklyBars(
    summary: List<SalesSummaryRowDto>,
    now: Instant = Instant.now(),
): List<DailyBar> {
    val today = now.atZone(ZoneId.of("Asia/Tashkent")).toLocalDate()
    val revenueByDay = summary.associate { it.day.take(10) to (it.revenue.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
    return currentWeekDates(now).map { date ->
        DailyBar(
            date = date,
            revenue = revenueByDay[date.toString()] ?: BigDecimal.ZERO,
            isToday = date == today,
            isFuture = date.isAfter(today),
        )
    }
}
