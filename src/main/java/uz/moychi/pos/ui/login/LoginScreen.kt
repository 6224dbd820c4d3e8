/*
 * Renders the login screen by collecting state from a Hilt-provided view model and sending user
 * input back to it. LoginScreen watches the state and calls onLoggedIn once the loggedIn flag
 * turns true. It passes the state and callbacks to the stateless LoginContent, which lays out the
 * brand mark, phone and password fields, an optional error banner, the login button and two links.
 * Phone, password and login events go to the model, while signup and forgot-password taps go
 * straight to the caller.
 */
package uz.moychi.pos.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CarRepair
import androidx.compose.material3.Icon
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
import uz.moychi.pos.ui.common.AuthLinkRow
import uz.moychi.pos.ui.common.AuthPasswordField
import uz.moychi.pos.ui.common.AuthPhoneField
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.ErrorBanner

@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    onSignup: () -> Unit,
    onForgotPassword: () -> Unit,
    model: LoginViewModel = hiltViewModel()
) {
    // Each new value the model emits triggers a recomposition with the latest state.
    val uiState by model.uiState.collectAsState()
    // The effect is keyed on loggedIn, so it restarts only when that flag changes. A flag that
    // stays true across recompositions does not call onLoggedIn again, while a flag already true
    // at first composition calls it at once.
    LaunchedEffect(uiState.loggedIn) {
        if (uiState.loggedIn) onLoggedIn()
    }
    Scaffold { padding ->
        LoginContent(
            padding = padding,
            state = uiState,
            onPhoneChange = model::onPhoneChange,
            onPasswordChange = model::onPasswordChange,
            onLogin = model::onLogin,
            onSignup = onSignup,
            onForgotPassword = onForgotPassword
        )
    }
}

@Composable
private fun LoginContent(
    padding: androidx.compose.foundation.layout.PaddingValues,
    state: LoginUiState,
    onPhoneChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLogin: () -> Unit,
    onSignup: () -> Unit,
    onForgotPassword: () -> Unit
) {
    // The Scaffold's insets are applied first and the 24dp margin inside them. The weighted spacer
    // below takes all free height, so the content sits at the bottom despite Arrangement.Top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Brand mark: icon and app name, pushed down by a flexible spacer.
        Spacer(Modifier.weight(1f))
        // A null contentDescription leaves the icon out of accessibility announcements.
        Icon(
            Icons.Filled.CarRepair,
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            stringResource(R.string.app_name),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 8.dp)
        )
        Text(
            stringResource(R.string.login_subtitle),
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 4.dp, bottom = 28.dp)
        )

        AuthPhoneField(phone = state.phone, onPhoneChange = onPhoneChange)
        AuthPasswordField(
            value = state.password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.label_password),
            modifier = Modifier.padding(top = 14.dp)
        )

        // The banner is composed only while errorMessage is non-null.
        state.errorMessage?.let { message ->
            ErrorBanner(message, Modifier.padding(top = 16.dp))
        }

        // Enabled is fixed at true, and only the loading flag follows isLoading here.
        AuthPrimaryButton(
            text = stringResource(R.string.action_login),
            onClick = onLogin,
            enabled = true,
            loading = state.isLoading,
            modifier = Modifier.padding(top = 24.dp)
        )

        // Both links are disabled while isLoading is true, and enabled again when it turns false.
        AuthLinkRow(
            text = stringResource(R.string.action_create_account),
            onClick = onSignup,
            enabled = !state.isLoading,
            modifier = Modifier.padding(top = 8.dp)
        )

        AuthLinkRow(
            text = stringResource(R.string.action_forgot_password),
            onClick = onForgotPassword,
            enabled = !state.isLoading
        )
        // Keeps an 8dp gap between the last link and the bottom edge.
        Spacer(Modifier.height(8.dp))
    }
}
