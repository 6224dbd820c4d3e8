/*
 * Renders a horizontally scrolling row of pill-shaped filter chips: a fixed first chip that
 * reports null, then one chip per category in list order that reports that category's name.
 * CategoryFilterBar holds no selection state of its own; the caller passes the current selection
 * in and updates it through onSelect. FilterChipItem draws one chip, switching its fill, border
 * and text color on its isSelected flag.
 */
package uz.moychi.pos.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.CategoryDto

/**
 * Horizontally-scrollable category pill filter. The "All" entry selects
 * null. The selected category is matched by its exact name string.
 */
@Composable
fun CategoryFilterBar(
    categories: List<CategoryDto>,
    selected: String?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after horizontalScroll, so it applies to the scrolled content and moves with
    // the chips.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This chip is highlighted only while selected is null.
        FilterChipItem(
            label = stringResource(R.string.category_filter_all),
            isSelected = selected == null,
            onClick = { onSelect(null) },
        )
        // Matching is by name alone, so two categories sharing a name light up together and report
        // the same value.
        categories.forEach { category ->
            FilterChipItem(
                label = category.name,
                isSelected = selected == category.name,
                onClick = { onSelect(category.name) },
            )
        }
    }
}

@Composable
private fun FilterChipItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The 999.dp radius is larger than half the 44.dp height, so the corners clamp into a full
    // pill shape.
    val shape = RoundedCornerShape(999.dp)
    val background = if (isSelected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.surface
    // Selected chips drop the border and rely on the primary fill to stand out.
    val border: BorderStroke? = if (isSelected) null
        else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    Surface(
        modifier = Modifier
            .height(44.dp)
            .clickable(onClick = onClick),
        shape = shape,
        color = background,
        border = border,
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp),
        ) {
            // Each text color matches its fill: onPrimary on primary, onSurface on surface.
            Text(
                text = label,
                color = if (isSelected) MaterialTheme.colorScheme.onPrimary
                    else MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
