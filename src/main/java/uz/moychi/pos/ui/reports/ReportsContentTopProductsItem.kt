package uz.moychi.pos.ui.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Top products item of the reports list. */
internal fun ReportsScreenReportsContentClosure1x1x3(
    uiState: ReportsUiState,
): @Composable LazyItemScope.() -> Unit = {
    TopProductsCard(list = uiState.topProducts)
}
