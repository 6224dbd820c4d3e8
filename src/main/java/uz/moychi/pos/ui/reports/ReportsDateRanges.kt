package uz.moychi.pos.ui.reports

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** Asia/Tashkent — the zone all report ranges are computed in. */
private val TASHKENT_ZONE: ZoneId = ZoneId.of("Asia/Tashkent")

/** Returns `(start, until)` ISO date strings for "today" in Tashkent. */
fun todayRange(now: Instant = Instant.now()): Pair<String, String> {
    // Both ends of every range here are inclusive, so today is one day with the same start and
    // until.
    val d = now.atZone(TASHKENT_ZONE).toLocalDate().toString()
    return d to d
}

/** Monday of the week containing [now]..today. */
fun thisWeekRange(now: Instant = Instant.now()): Pair<String, String> {
    val today = now.atZone(TASHKENT_ZONE).toLocalDate()
    val monday = today.with(java.time.temporal.TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    return monday.toString() to today.toString()
}

/** First-of-month..today range. */
fun thisMonthRange(now: Instant = Instant.now()): Pair<String, String> {
    val today = now.atZone(TASHKENT_ZONE).toLocalDate()
    return today.withDayOfMonth(1).toString() to today.toString()
}

/** Monday..Sunday week containing [now] as `LocalDate` series (7 entries). */
fun currentWeekDates(now: Instant = Instant.now()): List<LocalDate> {
    val monday = now.atZone(TASHKENT_ZONE).toLocalDate()
        .with(java.time.temporal.TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    return (0..6).map { monday.plusDays(it.toLong()) }
}

/** Last 7 days ending today. */
fun last7DaysRange(now: Instant = Instant.now()): Pair<String, String> {
    val today = now.atZone(TASHKENT_ZONE).toLocalDate()
    // minusDays(6) plus today gives 7 inclusive days. Starting from a Wednesday, this yields the
    // previous Thursday through that Wednesday.
    return today.minusDays(6).toString() to today.toString()
}

/** Last 30 days ending today. */
fun last30DaysRange(now: Instant = Instant.now()): Pair<String, String> {
    val today = now.atZone(TASHKENT_ZONE).toLocalDate()
    // 29 days back plus today gives 30 inclusive days.
    return today.minusDays(29).toString() to today.toString()
}

/** Previous calendar month, first..last day. */
fun lastMonthRange(now: Instant = Instant.now()): Pair<String, String> {
    val firstOfThis = now.atZone(TASHKENT_ZONE).toLocalDate().withDayOfMonth(1)
    // Stepping back one day from the 1st handles any month length. It also handles January, which
    // rolls back to December of the previous year.
    val lastOfPrev = firstOfThis.minusDays(1)
    return lastOfPrev.withDayOfMonth(1).toString() to lastOfPrev.toString()
}
