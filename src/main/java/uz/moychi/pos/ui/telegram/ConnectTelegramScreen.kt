/*
 * Shows the connect screen: a back button at the top, and a Send icon, title, optional error
 * banner and an open button pushed to the bottom. The button calls connect(). When the view model
 * publishes a deep link, an effect opens it in a VIEW intent and then calls consumeDeepLink, so
 * each link the view model emits is opened once.
 */
package uz.moychi.pos.ui.telegram

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Send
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.ErrorBanner

/** Links the account to the Telegram bot: fetches the bot deep link and opens it. */
@Composable
fun ConnectTelegramScreen(
    onBack: () -> Unit,
    viewModel: ConnectTelegramViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // The context is needed to start the external activity that handles the link.
    val context = LocalContext.current

    // The effect is keyed on deepLink, so it reruns when the link changes. Consuming resets the
    // link to null, which reruns the effect with nothing to do. Without that reset, the same link
    // would open again whenever the screen re-enters composition, and a second identical link
    // would not change the key.
    LaunchedEffect(state.deepLink) {
        state.deepLink?.let { link ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            viewModel.consumeDeepLink()
        }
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
            IconButton(onClick = onBack, modifier = Modifier.offset(x = (-12).dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back_cd))
            }
            // The weighted spacer takes all free height, so everything below it sits at the bottom
            // while the back button stays at the top.
            Spacer(Modifier.weight(1f))
            Icon(
                Icons.Filled.Send,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                stringResource(R.string.nav_connect_telegram),
                modifier = Modifier.padding(top = 12.dp),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            state.errorMessage?.let { ErrorBanner(it, Modifier.padding(top = 16.dp)) }
            // enabled is fixed to true. Whether the button blocks taps while loading depends on
            // AuthPrimaryButton.
            AuthPrimaryButton(
                text = stringResource(R.string.action_open_telegram),
                onClick = viewModel::connect,
                enabled = true,
                loading = state.isLoading,
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}
