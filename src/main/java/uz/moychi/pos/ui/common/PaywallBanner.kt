/*
 * Shows a trial-expired banner when the shared paywall state reports that the trial has ended.
 * PaywallBannerHost reads the flag from PaywallBannerViewModel as Compose state and composes
 * TrialExpiredBanner only while that flag is true. The banner itself holds no state, so any caller
 * can give it its own renew action. The renew click is passed straight through to the caller.
 */
package uz.moychi.pos.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R

/**
 * Host for the trial-expired banner. Reads [PaywallBannerViewModel.trialExpired]
 * via Hilt and shows the [TrialExpiredBanner] only while the trial is expired.
 */
@Composable
fun PaywallBannerHost(
    onRenewClick: () -> Unit,
    model: PaywallBannerViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to the StateFlow and recomposes the host whenever the flag
    // changes, starting from the flow's current value.
    val trialExpired by model.trialExpired.collectAsState()
    // When the flag is false nothing is emitted, so the banner takes up no space in the layout.
    if (trialExpired) {
        TrialExpiredBanner(onRenewClick = onRenewClick)
    }
}

/**
 * Renders the trial-expired banner: a lock icon with the banner text, and a
 * clickable renew link below it that invokes [onRenewClick].
 */
@Composable
fun TrialExpiredBanner(
    onRenewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding in the modifier chain, so the container colour also fills
    // the 16dp and 12dp padded margins.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.tertiaryContainer)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The null contentDescription marks the icon as decorative, because the banner text
            // next to it carries the meaning.
            Icon(
                Icons.Outlined.Lock,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onTertiaryContainer,
            )
            Text(
                text = stringResource(R.string.paywall_trial_expired_banner),
                modifier = Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
        }
        // The 32dp start inset equals the 20dp icon plus the 12dp text gap, which aligns the link
        // under the banner text. Clickable comes after padding, so only the text itself responds
        // to taps, not the inset.
        Text(
            text = stringResource(R.string.paywall_renew_link),
            modifier = Modifier
                .padding(start = 32.dp, top = 4.dp)
                .clickable(onClick = onRenewClick),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            fontWeight = FontWeight.SemiBold,
            textDecoration = TextDecoration.Underline,
        )
    }
}
