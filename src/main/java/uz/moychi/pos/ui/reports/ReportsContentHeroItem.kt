package uz.moychi.pos.ui.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Hero card item of the reports list. */
internal fun ReportsScreenReportsContentClosure1x1x1(
    uiState: ReportsUiState,
): @Composable LazyItemScope.() -> Unit = {
    HeroCard(
        dto = uiState.profit,
        preset = uiState.rangePreset,
    )
}
