package uz.moychi.pos.ui.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Hero card item of the reports list. */
internal fun reportsContentHeroItem(
    uiState: ReportsUiState,
): @Composable LazyItemScope.() -> Unit = {
    HeroCard(
        dto = uiState.profit,
        preset = uiState.rangePreset,
    )
}
