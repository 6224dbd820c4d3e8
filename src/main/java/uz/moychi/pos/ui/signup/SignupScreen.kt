/*
 * Renders the signup form bound to SignupViewModel's state and forwards each edit and the submit
 * tap to it. The screen collects the state flow and shows the fields, an optional error banner and
 * the submit button. An effect calls onSignedUp once the view model reports success. Both the back
 * icon and the have-account link call onBack.
 */
package uz.moychi.pos.ui.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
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
import uz.moychi.pos.ui.common.AuthLinkRow
import uz.moychi.pos.ui.common.AuthPasswordField
import uz.moychi.pos.ui.common.AuthPhoneField
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.AuthTextField
import uz.moychi.pos.ui.common.ErrorBanner

/** Creates a store with its owner account; [onSignedUp] runs once the account exists. */
@Composable
fun SignupScreen(
    onBack: () -> Unit,
    onSignedUp: () -> Unit,
    model: SignupViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    // Keyed on signedUp, so the effect reruns only when that value changes; onSignedUp fires when
    // it turns true, not on every recomposition.
    LaunchedEffect(state.signedUp) {
        if (state.signedUp) onSignedUp()
    }
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shifted 12 dp left into the 24 dp content padding.
            IconButton(onClick = onBack, modifier = Modifier.offset(x = (-12).dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back_cd))
            }
            // Takes the free height, pushing the title and form toward the bottom of the screen.
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.signup_title), fontSize = 32.sp, fontWeight = FontWeight.Bold)
            Text(
                stringResource(R.string.signup_subtitle),
                modifier = Modifier.padding(top = 8.dp, bottom = 28.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 16.sp,
            )
            // Arguments are passed by position: value, change callback, label.
            AuthTextField(state.storeName, model::onStoreNameChange, stringResource(R.string.label_store_name))
            AuthPhoneField(phone = state.phone, onPhoneChange = model::onPhoneChange, modifier = Modifier.padding(top = 14.dp))
            AuthPasswordField(
                value = state.password,
                onValueChange = model::onPasswordChange,
                label = stringResource(R.string.label_password),
                modifier = Modifier.padding(top = 14.dp),
            )
            // The banner shows only while an error message is set; any field edit clears it
            // through the view model.
            state.errorMessage?.let { ErrorBanner(it, Modifier.padding(top = 16.dp)) }
            // Always enabled: submit does the validation and shows an error rather than the button
            // being disabled. loading reflects the request in flight.
            AuthPrimaryButton(
                text = stringResource(R.string.action_signup),
                onClick = model::submit,
                enabled = true,
                loading = state.isLoading,
                modifier = Modifier.padding(top = 24.dp),
            )
            // Disabled while the request runs; the back icon above stays enabled.
            AuthLinkRow(
                text = stringResource(R.string.action_have_account),
                onClick = onBack,
                enabled = !state.isLoading,
                modifier = Modifier.padding(top = 8.dp),
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
