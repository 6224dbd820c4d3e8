package uz.moychi.pos.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Draws the dashboard card for the grid item at the given index.
class HomeScreenHomeScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure3x9x8x7x5(
    private val items: List<Any>
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        val item = items[p2] as DashboardItem
        DashboardCard(item)
    }
}
