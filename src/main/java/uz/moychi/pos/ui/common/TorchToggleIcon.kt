/*
 * Returns a composable that draws a white 32 dp flash icon with a localized content description,
 * chosen from a torch flag the caller owns. It reads the MutableState inside the lambda, so the
 * icon recomposes when the flag changes, and this code never writes the flag.
 */
package uz.moychi.pos.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.moychi.pos.R

internal fun torchToggleIcon(
    torchOn: MutableState<Boolean>,
): @Composable () -> Unit = {
        Icon(
            imageVector = if (torchOn.value) {
                // The lit flash is used while the torch flag is true.
                Icons.Filled.FlashOn
            } else {
                Icons.Filled.FlashOff
            },
            contentDescription = stringResource(R.string.scan_torch_cd),
            modifier = Modifier.size(32.dp),
            tint = Color.White,
        )
    }
