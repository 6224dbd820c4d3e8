package uz.moychi.pos.ui.saleshistory

import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.ui.reports.thisMonthRange
import uz.moychi.pos.ui.reports.thisWeekRange
import uz.moychi.pos.ui.reports.todayRange

// Calendar days are taken in Tashkent time, not the device timezone.
private val TASHKENT_ZONE: ZoneId = ZoneId.of("Asia/Tashkent")

/** The inclusive (from, to) day bounds for this filter. */
fun DateRangeFilter.range(now: Instant = Instant.now()): Pair<String, String> = when (this) {
    DateRangeFilter.TODAY -> todayRange(now)
    DateRangeFilter.THIS_WEEK -> thisWeekRange(now)
    DateRangeFilter.THIS_MONTH -> thisMonthRange(now)
}

/** True if [isoTimestamp]'s Tashkent-local calendar day falls within the inclusive
 *  [from]..[to] window. Unparseable timestamps never match. */
private fun isTashkentDayInRange(isoTimestamp: String, from: String, to: String): Boolean {
    // Tashkent is UTC+5, so a sale stamped 20:30 UTC counts toward the next Tashkent day.
    val day = runCatching {
        Instant.parse(isoTimestamp).atZone(TASHKENT_ZONE).toLocalDate().toString()
    }.getOrNull() ?: return false
    // "yyyy-MM-dd" sorts lexicographically same as chronologically.
    return day >= from && day <= to
}

/** Client-side filter on the Tashkent-local day each sale was created. */
fun List<SaleDto>.filteredBy(range: DateRangeFilter, now: Instant = Instant.now()): List<SaleDto> {
    // Bounds are computed once, so every sale is compared against the same window.
    val (from, to) = range.range(now)
    return filter { sale -> isTashkentDayInRange(sale.createdAt, from, to) }
}

/** Paid-only sale count and total revenue. */
fun List<SaleDto>.paidSummary(): Pair<Int, BigDecimal> {
    // Other statuses count toward neither the number nor the revenue.
    val paid = filter { it.status == SaleDto.Status.paid }
    // An empty list, or one with no paid sales, yields 0 and BigDecimal.ZERO.
    return paid.size to paid.fold(BigDecimal.ZERO) { acc, sale -> acc + BigDecimal(sale.total) }
}
