/*
 * Draws the Material 3 back-arrow icon with a localized content description, so screen readers
 * announce it as a back action.
 */
package uz.moychi.pos.ui.passwordreset

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uz.moychi.pos.R

/** Back-arrow icon for the forgot-password screen. */
@Composable
internal fun ForgotPasswordBackIcon() {
    // The AutoMirrored variant flips horizontally in right-to-left layouts, so the arrow points
    // toward the leading edge.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back_cd),
    )
}
