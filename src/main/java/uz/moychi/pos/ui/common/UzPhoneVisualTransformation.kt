/*
 * Shows raw phone digits in a Compose text field in formatted form. formatUzPhoneDigits produces
 * both the display string and a map of cursor positions, and the offset mapping uses them to move
 * the cursor between raw and formatted text in both directions.
 */
package uz.moychi.pos.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object UzPhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val (formatted, offsetMap) = formatUzPhoneDigits(text.text)
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val safeOffset = offset.coerceIn(0, text.text.length)
                // Offsets past the end of the map fall back to the end of the formatted text.
                return if (safeOffset < 0 || safeOffset >= offsetMap.size) formatted.length else offsetMap[safeOffset]
            }

            // For example, cursor 4 in "90 1234" counts the three digits in "90 1" and returns 3.
            override fun transformedToOriginal(offset: Int): Int {
                val safeOffset = offset.coerceIn(0, formatted.length)
                // Spaces are only inserted by the formatting, so every other char maps to an original one
                return formatted.take(safeOffset).count { it != ' ' }
            }
        }
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
