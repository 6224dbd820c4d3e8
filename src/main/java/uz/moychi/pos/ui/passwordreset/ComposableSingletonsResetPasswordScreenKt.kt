package uz.moychi.pos.ui.passwordreset

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import uz.moychi.pos.R

/**
 * Back-arrow icon for the reset-password screen, kept in a singleton so the
 * same composable lambda instance is reused.
 */
internal object `ComposableSingletons$ResetPasswordScreenKt` {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-700664825, false) @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back_cd), )
    } as @Composable () -> Unit
}
