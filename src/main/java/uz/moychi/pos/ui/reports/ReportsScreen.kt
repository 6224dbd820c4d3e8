/*
 * Renders the reports screen from ReportsViewModel.uiState. A top bar with a back button sits
 * above a period row, an optional error banner, and either a loading view or a lazy list of three
 * cards. Period chips call model.applyPreset. The calendar chip also opens
 * ReportsCustomRangeSheet, whose confirmation goes to model.setDateRange. The list items come from
 * helper functions that return composable lambdas, and those lambdas call back into HeroCard,
 * ChartCard and TopProductsCard defined here. PeriodChip and dayLabel are shared with the custom
 * range sheet and the weekly chart.
 */
package uz.moychi.pos.ui.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProfitDto
import uz.moychi.pos.api.generated.models.TopProductRowDto
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading

/**
 * A separate top-level value from the sheet's iconBack. Both are private to their own files, so
 * the names don't clash.
 */
private val iconBack: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
}

@Composable
fun ReportsScreen(
    onBack: () -> Unit,
    model: ReportsViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time the view model emits a new ReportsUiState.
    val uiState by model.uiState.collectAsState()
    Scaffold(
        topBar = {
            Row(
                modifier =
                    Modifier.fillMaxWidth()
                        .statusBarsPadding()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The negative x offset moves the button 12dp left, into the row's 16dp start
                // padding.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.offset(x = (-12).dp),
                ) {
                    iconBack()
                }
                Text(
                    text = stringResource(R.string.reports_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // The period row sits above the loading and error branches, so chips stay usable while
            // data loads or after a failure.
            PeriodRow(state = uiState, model = model)
            // The banner is shown in addition to the loading view or the content, not instead of
            // it.
            uiState.errorMessage?.let { msg ->
                ErrorBanner(message = msg, modifier = Modifier.padding(16.dp))
            }
            // While loading, the spinner replaces the whole card list.
            if (uiState.isLoading) {
                FullScreenLoading()
            } else {
                ReportsContent(state = uiState)
            }
        }
    }
}

@Composable
private fun PeriodRow(
    state: ReportsUiState,
    model: ReportsViewModel,
) {
    // customOpen is local composition state, not part of the view model. The sheet's visibility is
    // tracked only here.
    var customOpen by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        PeriodChip(
            label = stringResource(R.string.reports_range_today),
            selected = state.rangePreset == ReportsRangePreset.TODAY,
            onClick = { model.applyPreset(ReportsRangePreset.TODAY) },
        )
        PeriodChip(
            label = stringResource(R.string.reports_range_this_week),
            selected = state.rangePreset == ReportsRangePreset.THIS_WEEK,
            onClick = { model.applyPreset(ReportsRangePreset.THIS_WEEK) },
        )
        PeriodChip(
            label = stringResource(R.string.reports_range_this_month),
            selected = state.rangePreset == ReportsRangePreset.THIS_MONTH,
            onClick = { model.applyPreset(ReportsRangePreset.THIS_MONTH) },
        )
        // The preset switches to CUSTOM before the sheet opens, so the chip is already highlighted
        // behind it. Dismissing the sheet only sets customOpen to false.
        CalendarChip(
            selected = state.rangePreset == ReportsRangePreset.CUSTOM,
            onClick = {
                model.applyPreset(ReportsRangePreset.CUSTOM)
                customOpen = true
            },
        )
    }
    // The sheet is composed only while customOpen is true. Its remembered selection therefore
    // starts fresh from state.fromDate and state.toDate on each opening.
    if (customOpen) {
        ReportsCustomRangeSheet(
            start = state.fromDate,
            end = state.toDate,
            onConfirm = { from, to ->
                model.setDateRange(from, to)
                customOpen = false
            },
            onDismiss = { customOpen = false },
        )
    }
}

@Composable
private fun CalendarChip(
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Uses the same styling as PeriodChip. When selected, it has a primary fill and no border.
    // Otherwise it is transparent with an outline border. clip comes before background, so the
    // fill follows the rounded shape. clickable comes before padding, so the padded area is also
    // tappable.
    Box(
        modifier =
            Modifier
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(
                    if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
                )
                .then(
                    if (selected) {
                        Modifier
                    } else {
                        Modifier.border(
                            1.dp,
                            MaterialTheme.colorScheme.outlineVariant,
                            RoundedCornerShape(22.dp),
                        )
                    }
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            Icons.Filled.CalendarMonth,
            contentDescription = stringResource(R.string.reports_range_custom_cd),
            tint =
                if (selected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.height(20.dp).width(20.dp),
        )
    }
}

@Composable
private fun ReportsContent(state: ReportsUiState) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each helper captures the state and returns the content lambda for its item, giving a
        // fixed order: hero, chart, top products.
        item(content = reportsContentHeroItem(state))
        item(content = reportsContentChartItem(state))
        item(content = reportsContentTopProductsItem(state))
    }
}

@Composable
private fun periodLabel(preset: ReportsRangePreset): String = when (preset) {
    ReportsRangePreset.TODAY -> stringResource(R.string.reports_period_today)
    ReportsRangePreset.THIS_WEEK -> stringResource(R.string.reports_period_week)
    ReportsRangePreset.THIS_MONTH -> stringResource(R.string.reports_period_month)
    ReportsRangePreset.CUSTOM -> stringResource(R.string.reports_period_custom)
}

/**
 * Before any data arrives dto is null, and every figure falls back to the string "0". Money fields
 * go through formatMoney, while the sale count is shown as given.
 */
@Composable
internal fun HeroCard(
    dto: ProfitDto?,
    preset: ReportsRangePreset,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.primary)
                .padding(20.dp),
    ) {
        Text(
            text = stringResource(R.string.reports_hero_profit_label, periodLabel(preset)),
            color = MaterialTheme.colorScheme.primaryContainer,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // The formatted profit is passed as an argument to the currency format resource.
        Text(
            text =
                stringResource(
                    R.string.format_money_uzs,
                    formatMoney(dto?.grossProfit ?: "0"),
                ),
            color = Color.White,
            fontSize = 36.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 43.sp,
        )
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            HeroMiniStat(
                label = stringResource(R.string.reports_stat_revenue),
                value = formatMoney(dto?.revenue ?: "0"),
            )
            HeroMiniStat(
                label = stringResource(R.string.reports_stat_cost),
                value = formatMoney(dto?.cost ?: "0"),
            )
            HeroMiniStat(
                label = stringResource(R.string.reports_stat_sales),
                value = (dto?.saleCount ?: "0"),
            )
        }
    }
}

/**
 * Shared by the sheet's WeekdayHeader and, through chartCardDayLabel, by the weekly chart's axis
 * labels.
 */
@Composable
fun dayLabel(day: DayOfWeek): String = when (day) {
    DayOfWeek.MONDAY -> stringResource(R.string.reports_day_mon)
    DayOfWeek.TUESDAY -> stringResource(R.string.reports_day_tue)
    DayOfWeek.WEDNESDAY -> stringResource(R.string.reports_day_wed)
    DayOfWeek.THURSDAY -> stringResource(R.string.reports_day_thu)
    DayOfWeek.FRIDAY -> stringResource(R.string.reports_day_fri)
    DayOfWeek.SATURDAY -> stringResource(R.string.reports_day_sat)
    DayOfWeek.SUNDAY -> stringResource(R.string.reports_day_sun)
}

@Composable
internal fun ChartCard(list: List<DailyBar>) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(reportsCardFill)
                .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.reports_chart_title),
            modifier = Modifier.padding(bottom = 12.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
        // The labeler is passed in as a composable lambda instead of WeeklyBarChart calling
        // dayLabel directly.
        WeeklyBarChart(data = list, dayLabel = chartCardDayLabel)
    }
}

@Composable
internal fun TopProductsCard(list: List<TopProductRowDto>) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(reportsCardFill)
                .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.reports_top_products),
            modifier = Modifier.padding(bottom = 8.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
        // An empty list shows the no-sales message instead of rows.
        if (list.isEmpty()) {
            Text(
                text = stringResource(R.string.reports_no_sales),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            // Ranks are 1-based from the list order. Dividers go only between rows, not after the
            // last one.
            list.forEachIndexed { index, r ->
                TopProductRow(index + 1, r)
                if (index != list.lastIndex) {
                    HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
                }
            }
        }
    }
}

@Composable
private fun TopProductRow(
    rank: Int,
    dto: TopProductRowDto,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RankBadge(rank)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = dto.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text =
                    stringResource(
                        R.string.reports_top_product_sold,
                        dto.qtySold,
                    ),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // A plus sign is put in front of whatever formatMoney returns for the profit.
        Text(
            text = "+" + formatMoney(dto.grossProfit),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Background shared by the chart and top products cards.
 */
internal val reportsCardFill = Color(0xFFF3F4ED)

/**
 * Also used by the custom range sheet's preset row. That row always passes selected = false.
 */
@Composable
internal fun PeriodChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
                .then(
                    if (selected) {
                        Modifier
                    } else {
                        Modifier.border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(22.dp))
                    }
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

@Composable
private fun HeroMiniStat(
    label: String,
    value: String,
) {
    Column {
        Text(text = label, color = MaterialTheme.colorScheme.primaryContainer, fontSize = 12.sp)
        Text(text = value, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/** Seven Monday-first bars scaled to the week's highest revenue; today's bar is highlighted. */
@Composable
private fun WeeklyBarChart(
    data: List<DailyBar>,
    dayLabel: @Composable (DayOfWeek) -> String,
) {
    // The scale is the week's highest revenue. An empty list, or a top value of zero or less,
    // falls back to ONE, which avoids dividing by zero.
    val max = data.maxOfOrNull { it.revenue }?.takeIf { it.signum() > 0 } ?: BigDecimal.ONE
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Each fraction is revenue divided by max, to 4 decimal places with HALF_UP, then clamped
        // to [0.03, 1]. For example, 250 against a max of 1000 gives 0.25, a 30dp bar out of
        // 120dp. Zero or negative revenue still draws a 0.03 sliver, about 3.6dp.
        data.forEach { bar ->
            val fraction = bar.revenue.divide(max, 4, RoundingMode.HALF_UP).toFloat().coerceIn(0.03f, 1f)
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(120.dp * fraction)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                when {
                                    // isToday is checked first, so today's bar is drawn in full
                                    // primary even if it is also flagged as future.
                                    bar.isToday -> MaterialTheme.colorScheme.primary
                                    bar.isFuture -> MaterialTheme.colorScheme.surfaceVariant
                                    else -> MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
                                }
                            ),
                )
                // Today's label is bold and in primary to match its highlighted bar.
                Text(
                    text = dayLabel(bar.date.dayOfWeek),
                    modifier = Modifier.padding(top = 6.dp),
                    color = if (bar.isToday) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = if (bar.isToday) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

@Composable
private fun RankBadge(rank: Int) {
    // A 28dp circle holding the rank number, in primary-container colours.
    Box(
        modifier =
            Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = rank.toString(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
