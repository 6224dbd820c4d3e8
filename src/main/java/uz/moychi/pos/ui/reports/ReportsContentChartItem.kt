package uz.moychi.pos.ui.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Weekly chart item of the reports list. */
internal fun reportsContentChartItem(
    uiState: ReportsUiState,
): @Composable LazyItemScope.() -> Unit = {
    ChartCard(list = uiState.weeklyBars)
}
