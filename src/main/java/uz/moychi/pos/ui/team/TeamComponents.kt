/*
 * Shared pieces for the team screen: two fill colors, a seat-usage helper and two composables.
 * seatFraction turns seat counts given as strings into a 0..1 value that SeatProgressBar takes
 * directly as its fill width. EmployeeAvatar draws a fixed-size circle whose colors come from the
 * caller.
 */
package uz.moychi.pos.ui.team

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val TeamDeactivatedAvatarFill = Color(0xFFEADDDC)

val TeamCardFill = Color(0xFFF3F4ED)

/** Share of used seats, clamped to 0..1; unparsable or non-positive limits give 0. */
fun seatFraction(seatsUsed: String, maxUsers: String): Float {
    val used = seatsUsed.toFloatOrNull() ?: 0f
    val max = maxUsers.toFloatOrNull() ?: 0f
    // A zero, negative or unparsable limit returns 0 before dividing, so the bar shows empty
    // instead of dividing by zero.
    if (max <= 0f) return 0f
    // For example, "12" used of "10" gives 1.2, clamped to 1; a negative count clamps to 0.
    return (used / max).coerceIn(0f, 1f)
}

/** Seat-usage bar with a rounded frame. */
@Composable
fun SeatProgressBar(fraction: Float, modifier: Modifier = Modifier) {
    // The translucent white track is clipped to the same 5dp corners as the fill.
    Box(
        modifier
            .fillMaxWidth()
            .height(10.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White.copy(alpha = 0.25f)),
    ) {
        // fillMaxWidth rejects fractions outside 0..1, so pass a clamped value such as
        // seatFraction's result.
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction)
                .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp)),
        )
    }
}

/** Round avatar with a centered initial. */
@Composable
fun EmployeeAvatar(
    initial: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .size(44.dp)
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(initial, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
