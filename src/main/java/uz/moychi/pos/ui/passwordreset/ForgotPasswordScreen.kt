/*
 * Shows the forgot-password form and hands the entered phone number to navigation once the view
 * model reports that a code was sent. State comes from the view model's uiState flow. Phone edits
 * go to onPhoneChange and the button calls submit. An effect keyed on otpSent then calls
 * onCodeSent.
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
import uz.moychi.pos.ui.common.AuthPhoneField
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.ErrorBanner

@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    onCodeSent: (String) -> Unit,
    model: ForgotPasswordViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new uiState emission.
    val uiState by model.uiState.collectAsState()

    // Keying on otpSent reruns the effect only when that flag changes, so ordinary recompositions
    // while it stays true do not call onCodeSent again.
    LaunchedEffect(uiState.otpSent) {
        // The phone is trimmed before it is passed on, so " 901234567 " arrives as "901234567".
        if (uiState.otpSent) onCodeSent(uiState.phone.trim())
    }

    Scaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(24.dp)
                ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // The negative offset pulls the button 12dp into the column's 24dp padding.
                IconButton(onClick = onBack, modifier = Modifier.offset(x = (-12).dp)) {
                    ForgotPasswordBackIcon()
                }
            }
            // The weighted spacer takes all leftover height, which keeps the back button at the
            // top and pushes the title, field and button to the bottom.
            Spacer(Modifier.weight(1f))

            Text(text = stringResource(R.string.forgot_title), fontSize = 32.sp, fontWeight = FontWeight.Bold)
            Text(
                text = stringResource(R.string.forgot_subtitle),
                modifier = Modifier.padding(top = 8.dp, bottom = 28.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )

            AuthPhoneField(phone = uiState.phone, onPhoneChange = model::onPhoneChange)

            // The banner is composed only while errorMessage is non-null.
            uiState.errorMessage?.let { message ->
                ErrorBanner(message = message, modifier = Modifier.padding(top = 16.dp))
            }

            // The button is enabled in every state; loading follows isLoading.
            AuthPrimaryButton(
                text = stringResource(R.string.action_send_code),
                onClick = model::submit,
                enabled = true,
                loading = uiState.isLoading,
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}
