/*
 * Keeps a back-arrow icon composable as one shared lambda instance, held by an object.
 */
package uz.moychi.pos.ui.paywall

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uz.moychi.pos.R

object PaywallScreenSingletons {
    /**
     * The content description is read through stringResource each time the lambda composes, so it
     * follows the current locale.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.action_back_cd),
        )
    }
}
