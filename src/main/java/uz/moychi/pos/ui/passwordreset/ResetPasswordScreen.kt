/*
 * Renders the password-reset form for the given phone number and sends each edit and the submit
 * tap to ResetPasswordViewModel. Its uiState flow drives the code and password fields, the error
 * banner and the button's loading state. When that state reports done, the screen calls onReset,
 * while the back button only calls onBack.
 */
package uz.moychi.pos.ui.passwordreset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.AuthCodeField
import uz.moychi.pos.ui.common.AuthPasswordField
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.ErrorBanner

@Composable
fun ResetPasswordScreen(
    phone: String,
    onBack: () -> Unit,
    onReset: () -> Unit,
    model: ResetPasswordViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each uiState emission, so the fields always show the
    // view model's values, not local state.
    val state by model.uiState.collectAsState()
    // Keyed on done, the effect restarts only when the flag changes, so onReset runs when done
    // turns true, not on every recomposition; it also runs on entry if done is already true.
    LaunchedEffect(state.done) {
        if (state.done) onReset()
    }
    Scaffold { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The negative x offset shifts the button 12dp left, into the column's 24dp
                // padding.
                IconButton(onClick = onBack, modifier = Modifier.offset(x = (-12).dp, y = 0.dp)) {
                    ResetPasswordBackIcon()
                }
            }
            // Inside the Column, weight(1f) takes all leftover height, so the back button stays at
            // the top and the title and form sit at the bottom.
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.reset_title), fontSize = 32.sp, fontWeight = FontWeight.Bold)
            // phone fills the format argument of reset_subtitle.
            Text(
                stringResource(R.string.reset_subtitle, phone),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 8.dp, bottom = 28.dp),
            )
            AuthCodeField(state.otp, model::onOtpChange)
            AuthPasswordField(
                state.newPassword,
                model::onNewPasswordChange,
                stringResource(R.string.label_new_password),
                Modifier.padding(top = 14.dp),
            )
            // The banner appears only while errorMessage is non-null.
            state.errorMessage?.let { ErrorBanner(it, modifier = Modifier.padding(top = 16.dp)) }
            // enabled is fixed at true, and each tap passes this screen's phone argument to
            // submit.
            AuthPrimaryButton(
                text = stringResource(R.string.action_reset_password),
                loading = state.isLoading,
                enabled = true,
                onClick = { model.submit(phone) },
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}
