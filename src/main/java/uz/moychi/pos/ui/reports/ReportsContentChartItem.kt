package uz.moychi.pos.ui.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Weekly chart item of the reports list. */
internal fun ReportsScreenReportsContentClosure1x1x2(
    uiState: ReportsUiState,
): @Composable LazyItemScope.() -> Unit = {
    ChartCard(list = uiState.weeklyBars)
}
