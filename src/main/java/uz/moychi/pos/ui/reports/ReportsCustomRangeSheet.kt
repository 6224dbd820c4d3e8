/*
 * Shows a modal bottom sheet for picking a custom report date range and returns the chosen start
 * and end as ISO date strings. The incoming start and end strings seed three remembered states:
 * range start, range end and the month on screen. Preset chips and day taps rewrite those states,
 * and the month arrows move only the displayed month. ReportsCustomRangeSheet owns the state and
 * passes it down to MonthHeader, WeekdayHeader, RangeCalendarGrid and DayCell, while taps come
 * back up through callbacks. Confirming calls onConfirm with both dates, and dismissing calls
 * onDismiss.
 */
package uz.moychi.pos.ui.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.AuthPrimaryButton

/**
 * Arrow drawn inside the month navigator's previous-month button.
 */
private val iconBack: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.action_back_cd))
}

/**
 * Arrow drawn inside the month navigator's next-month button.
 */
private val iconForward: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.action_increase_cd))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsCustomRangeSheet(
    start: String?,
    end: String?,
    onConfirm: (start: String, end: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // A null or unparseable start falls back to today in Asia/Tashkent, the same zone the preset
    // range functions use.
    val initialStart = start?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.now(ZoneId.of("Asia/Tashkent"))
    // A missing or bad end falls back to the start, which gives a single-day selection.
    val initialEnd = end?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: initialStart

    // A selection is just (start, end). A tap before the start becomes the new start, a tap after
    // the end becomes the new end, and a tap inside the range collapses it to that single day.
    var rangeStart by remember { mutableStateOf(minOf(initialStart, initialEnd)) }
    // minOf and maxOf swap reversed inputs, so rangeStart <= rangeEnd holds from the start. The
    // click handler and presets keep that order afterwards. remember has no keys, so later changes
    // to the start or end parameters don't reset the selection.
    var rangeEnd by remember { mutableStateOf(maxOf(initialStart, initialEnd)) }
    // The month currently shown in the calendar; snaps to the range end when a preset is applied.
    var displayedMonth by remember { mutableStateOf(YearMonth.from(rangeEnd)) }

    // Dismissing calls onDismiss without onConfirm, so the selection made in the sheet is dropped.
    ModalBottomSheet(onDismissRequest = onDismiss, shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)) {
        Column(Modifier.padding(horizontal = 16.dp).padding(top = 20.dp, bottom = 24.dp)) {
            // Drag handle: a small rounded bar centred at the top of the sheet.
            Box(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(36.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(MaterialTheme.colorScheme.outlineVariant),
            )
            Text(
                stringResource(R.string.reports_custom_sheet_title),
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            )

            // Preset shortcuts — each selects the matching range and snaps the calendar to it.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // These chips are always drawn unselected. Each one passes setter lambdas, because
                // applyPreset can't write to the delegated local vars directly.
                PeriodChip(stringResource(R.string.reports_preset_last_7_days), selected = false, onClick = {
                    applyPreset(last7DaysRange(), rangeStart = { rangeStart = it }, rangeEnd = { rangeEnd = it }, month = { displayedMonth = it })
                })
                PeriodChip(stringResource(R.string.reports_preset_last_30_days), selected = false, onClick = {
                    applyPreset(last30DaysRange(), rangeStart = { rangeStart = it }, rangeEnd = { rangeEnd = it }, month = { displayedMonth = it })
                })
                PeriodChip(stringResource(R.string.reports_preset_last_month), selected = false, onClick = {
                    applyPreset(lastMonthRange(), rangeStart = { rangeStart = it }, rangeEnd = { rangeEnd = it }, month = { displayedMonth = it })
                })
            }

            // Month navigator (MM.yyyy).
            MonthHeader(
                month = displayedMonth,
                onPrev = { displayedMonth = displayedMonth.minusMonths(1) },
                onNext = { displayedMonth = displayedMonth.plusMonths(1) },
                modifier = Modifier.padding(top = 20.dp),
            )
            // Weekday titles come from the shared dayLabel in Monday-first order, which matches
            // the grid's columns.
            WeekdayHeader(modifier = Modifier.padding(top = 8.dp))

            // A month can span 5 or 6 rows of the week grid depending on the starting weekday.
            RangeCalendarGrid(
                month = displayedMonth,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
                onDateClick = { date ->
                    when {
                        // Assigning only one endpoint here cannot break the start <= end order,
                        // because the new date is below the start or above the end.
                        date < rangeStart -> rangeStart = date           // earlier than anything → new start
                        date > rangeEnd -> rangeEnd = date               // later → extend
                        else -> { rangeStart = date; rangeEnd = date }   // inside the range → collapse to it
                    }
                },
                modifier = Modifier.padding(top = 4.dp),
            )

            // A single-day range shows one date, and a longer range shows both dates joined by an
            // en dash, all in DISPLAY_FORMAT.
            val label = if (rangeStart == rangeEnd) {
                rangeStart.format(DISPLAY_FORMAT)
            } else {
                "${rangeStart.format(DISPLAY_FORMAT)} – ${rangeEnd.format(DISPLAY_FORMAT)}"
            }
            // The button is always enabled, since a valid ordered range always exists.
            // LocalDate.toString yields ISO yyyy-MM-dd strings for onConfirm.
            AuthPrimaryButton(
                text = stringResource(R.string.reports_custom_confirm, label),
                onClick = { onConfirm(rangeStart.toString(), rangeEnd.toString()) },
                enabled = true,
                modifier = Modifier.padding(top = 20.dp),
            )
        }
    }
}

@Composable
private fun MonthHeader(month: YearMonth, onPrev: () -> Unit, onNext: () -> Unit, modifier: Modifier = Modifier) {
    // The title formats the month with two digits, then a dot and the full year. For example,
    // month 3 shows as 03 followed by the year.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onPrev) { iconBack() }
        Text(
            "%02d.%d".format(month.monthValue, month.year),
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
        )
        IconButton(onClick = onNext) { iconForward() }
    }
}

@Composable
private fun WeekdayHeader(modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth()) {
        listOf(
            DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY,
        ).forEach { dow ->
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Text(dayLabel(dow), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
}

/** A 6-row Monday-first grid for [month] with the [rangeStart]..[rangeEnd] selection highlighted. */
@Composable
private fun RangeCalendarGrid(
    month: YearMonth,
    rangeStart: LocalDate,
    rangeEnd: LocalDate,
    onDateClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // gridStart is the Monday on or before the 1st. The 42 cells (6 rows of 7) run on from it. If
    // the 1st is a Sunday, it sits at index 6, and day 30 falls at index 35, in row 5, so the
    // sixth row is needed.
    val gridStart = month.atDay(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    Column(modifier.fillMaxWidth()) {
        repeat(6) { row ->
            Row(Modifier.fillMaxWidth()) {
                repeat(7) { col ->
                    val date = gridStart.plusDays((row * 7 + col).toLong())
                    Box(Modifier.weight(1f).height(44.dp), contentAlignment = Alignment.Center) {
                        // Cells from the neighbouring months stay as empty boxes. They keep the
                        // columns aligned but cannot be tapped.
                        if (YearMonth.from(date) == month) {
                            DayCell(date, rangeStart, rangeEnd, onDateClick)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One day cell. The range is drawn as a single continuous capsule: the start cell is rounded on
 * the left, the end cell on the right, and every in-between day is a square cell with a tinted
 * fill so the run looks contiguous. Width comes from the parent's `weight(1f)`.
 */
@Composable
private fun DayCell(
    date: LocalDate,
    rangeStart: LocalDate,
    rangeEnd: LocalDate,
    onClick: (LocalDate) -> Unit,
) {
    val isStart = date == rangeStart
    val isEnd = date == rangeEnd
    val endpoint = isStart || isEnd
    // The check is inclusive, so both endpoints also count as in range.
    val inRange = date in rangeStart..rangeEnd

    val shape = when {
        // The start == end case has to be tested first. Otherwise the isStart branch would catch
        // it and round only the left side.
        endpoint && isStart && isEnd -> RoundedCornerShape(CELL_RADIUS)
        isStart -> RoundedCornerShape(topStart = CELL_RADIUS, bottomStart = CELL_RADIUS)
        isEnd -> RoundedCornerShape(topEnd = CELL_RADIUS, bottomEnd = CELL_RADIUS)
        else -> RoundedCornerShape(0.dp)
    }
    val fill = when {
        // Endpoints take the dark fill even though inRange is also true for them, and their text
        // turns white and bold below.
        endpoint -> RangeEndFill
        inRange -> InRangeFill
        else -> Color.Transparent
    }

    Box(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(shape)
            .background(fill)
            .clickable { onClick(date) },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            date.dayOfMonth.toString(),
            color = if (endpoint) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            fontWeight = if (endpoint) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** Applies a preset [pair] (start, end ISO) — sets the range and snaps the calendar to its end. */
private fun applyPreset(
    pair: Pair<String, String>,
    rangeStart: (LocalDate) -> Unit,
    rangeEnd: (LocalDate) -> Unit,
    month: (YearMonth) -> Unit,
) {
    // The preset functions build these strings with LocalDate.toString, so they parse back as ISO
    // dates.
    val s = LocalDate.parse(pair.first)
    val e = LocalDate.parse(pair.second)
    rangeStart(s)
    rangeEnd(e)
    // The calendar jumps to the end's month. For the last 30 days, a start in the previous month
    // is then off screen until the user pages back.
    month(YearMonth.from(e))
}

/**
 * Fill for start and end cells, drawn behind white text.
 */
private val RangeEndFill = Color(0xFF1B5E20)
/**
 * Light fill for the days strictly between the endpoints.
 */
private val InRangeFill = Color(0xFFE9F7E7)
private val CELL_RADIUS: Dp = 12.dp
/**
 * Day.month.year format, used only in the confirm button label.
 */
private val DISPLAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
