/*
 * Renders a subscription paywall from one UI state flow owned by a Hilt-provided view model,
 * turning each state field into a piece of the layout. Control loops through the view model: the
 * pay button calls pay, and once the state carries a checkout URL, a launched effect fires a view
 * intent and calls consumeCheckoutUrl. Whether a spinner, plan card, error banner, pay button or
 * employee note appears depends only on isLoading, monthlyPriceUzs, errorMessage, isOwner and
 * isCheckingOut. PlanCard is a private helper that formats the raw price string for display.
 */
package uz.moychi.pos.ui.paywall

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.LockClock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.formatMoney

/** Support mailbox for the contact-support link. */
private const val SUPPORT_EMAIL_URI = "mailto:support@mail.example"

/**
 * The subscription screen: the monthly plan and, for the owner, a pay button that hands the
 * checkout URL to the browser; employees get a note instead. A contact-support link is always
 * offered.
 *
 * [onBack] leaves the screen.
 */
@Composable
fun PaywallScreen(
    onBack: () -> Unit,
    viewModel: PaywallViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new state, and the delegate makes each read of
    // state return the latest snapshot.
    val state by viewModel.uiState.collectAsState()
    // The context is captured during composition because startActivity is later called from an
    // effect and from a click lambda, where composition locals cannot be read.
    val context = LocalContext.current

    // Hand the checkout URL to the browser, then consume it so it isn't opened again.
    val checkoutUrl = state.checkoutUrl
    // The effect is keyed on the URL, so it restarts only when the URL changes. Going from null to
    // a URL launches the browser, and consuming it back to null restarts the effect, which then
    // does nothing. If the same URL were set twice without being cleared in between, the key would
    // not change and no second launch would run.
    LaunchedEffect(checkoutUrl) {
        // The null check keeps the effect idle on the first composition and after the URL has been
        // consumed.
        state.checkoutUrl?.let { url ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            viewModel.consumeCheckoutUrl()
        }
    }

    // There are three stacked regions: the close button, a weighted middle section, and the action
    // area. weight(1f) on the middle section pushes the pay button and support link to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Close button, nudged up and to the start with a negative offset.
        IconButton(
            onClick = onBack,
            modifier = Modifier.offset(x = (-12).dp, y = (-8).dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = stringResource(R.string.action_close),
            )
        }

        // While loading, the spinner takes the weighted slot and the else branch is skipped, so
        // the pay button, employee note and support link are all hidden until loading ends.
        if (state.isLoading) {
            FullScreenLoading(modifier = Modifier.weight(1f))
        } else {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // clip comes before background so the fill is drawn as an 88dp circle behind the
                // centered 40dp icon.
                Box(
                    modifier = Modifier
                        .size(88.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.errorContainer),
                    contentAlignment = Alignment.Center,
                ) {
                    // The description is null because the icon is decorative and the title below
                    // carries the meaning.
                    Icon(
                        imageVector = Icons.Outlined.LockClock,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = MaterialTheme.colorScheme.onErrorContainer,
                    )
                }
                Text(
                    text = stringResource(R.string.paywall_title),
                    modifier = Modifier.padding(top = 20.dp),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.paywall_reassurance),
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
                // The card appears only when a price is known, and the same null check disables
                // the pay button below.
                state.monthlyPriceUzs?.let { priceUzs ->
                    PlanCard(priceUzs = priceUzs, modifier = Modifier.padding(top = 28.dp))
                }
                // The banner is placed under the plan card rather than in its place, so an error
                // leaves the plan and the action area visible.
                state.errorMessage?.let {
                    ErrorBanner(
                        message = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                    )
                }
            }
            // Only owners can start checkout. The button shows its loading state while
            // isCheckingOut is true and stays disabled until a price exists, so pay cannot be
            // invoked before the plan has loaded.
            if (state.isOwner) {
                AuthPrimaryButton(
                    text = stringResource(R.string.paywall_action_pay),
                    onClick = viewModel::pay,
                    loading = state.isCheckingOut,
                    enabled = state.monthlyPriceUzs != null,
                )
            } else {
                // Non-owners see this note in the button's slot, which keeps the support link in
                // the same place for both roles.
                Text(
                    text = stringResource(R.string.paywall_employee_note),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
            // Always shown: opens the mail client addressed to support.
            Text(
                text = stringResource(R.string.paywall_action_contact_support),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // clickable is applied before padding, so the 18dp vertical padding counts
                        // as part of the tap target.
                        context.startActivity(
                            Intent(Intent.ACTION_SENDTO, Uri.parse(SUPPORT_EMAIL_URI)),
                        )
                    }
                    .padding(vertical = 18.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows the plan name, the monthly price and the feature text inside a tinted rounded card.
 */
@Composable
private fun PlanCard(priceUzs: String, modifier: Modifier = Modifier) {
    // One value serves as both the corner radius and the inner padding, so the text stays clear of
    // the 20dp rounded corners.
    val radius = 20
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(radius.dp))
            .background(PaywallCardFill)
            .padding(radius.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.paywall_plan_name),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // The price is formatted in three nested steps: formatMoney formats the raw string, the
        // currency resource wraps that result, and the per-month resource wraps it again.
        Text(
            text = stringResource(R.string.paywall_plan_price_per_month, stringResource(R.string.format_money_uzs, formatMoney(priceUzs))),
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            color = MaterialTheme.colorScheme.primary,
        )
        // The feature text is a single string resource and does not depend on the price.
        Text(
            text = stringResource(R.string.paywall_plan_features),
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
