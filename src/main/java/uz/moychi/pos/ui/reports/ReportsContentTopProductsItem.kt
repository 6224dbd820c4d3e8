package uz.moychi.pos.ui.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Top products item of the reports list. */
internal fun reportsContentTopProductsItem(
    uiState: ReportsUiState,
): @Composable LazyItemScope.() -> Unit = {
    TopProductsCard(list = uiState.topProducts)
}
