/*
 * Holds one dashboard entry: its icon, visible label and click action.
 */
package uz.moychi.pos.ui.home

import androidx.compose.ui.graphics.vector.ImageVector

internal data class DashboardItem(
    val icon: ImageVector,
    val label: String,
    val onClick: () -> Unit
)
