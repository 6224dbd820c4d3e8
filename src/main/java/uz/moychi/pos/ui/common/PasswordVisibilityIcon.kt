/*
 * Returns a composable that draws a 26 dp eye icon from a visibility flag the caller owns. It
 * reads the MutableState inside the lambda, so the icon recomposes whenever the flag flips, and
 * this code never writes the flag.
 */
package uz.moychi.pos.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun passwordVisibilityIcon(
    visible: MutableState<Boolean>,
): @Composable () -> Unit = {
        Icon(
            imageVector = if (visible.value) {
                // The crossed-out eye is used while the flag is true.
                Icons.Filled.VisibilityOff
            } else {
                Icons.Filled.Visibility
            },
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
