package uz.moychi.pos.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Draws the dashboard card for the grid item at the given index.
@Composable
internal fun LazyGridItemScope.DashboardGridItem(items: List<Any>, index: Int) {
    // Throws ClassCastException if the element at index is not a DashboardItem.
    val item = items[index] as DashboardItem
    DashboardCard(item)
}
