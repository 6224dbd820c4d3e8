/*
 * Builds a text field decoration lambda that passes the value, the placeholder and the inner field
 * to PlaceholderBox at 19 sp.
 */
package uz.moychi.pos.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal fun authTextFieldDecoration(
    value: String,
    placeholder: String,
): @Composable (@Composable () -> Unit) -> Unit = { inner ->
        PlaceholderBox(
            value = value,
            placeholder = placeholder,
            textSize = 19.sp,
            inner = inner,
        )
    }
