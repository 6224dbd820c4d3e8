/*
 * Shows the store's team: a top bar with back and add-employee actions, then a lazy list with an
 * optional error banner, a store summary card, an employees header and one row per user.
 * TeamScreen collects TeamViewModel.uiState and calls load each time the host lifecycle resumes.
 * StoreHeroCard turns the store's plan, subscription status, expiry instant and seat counts into
 * text and a progress bar. UserRow renders one user and offers the enable/disable button only for
 * employees, disabled while a change is in flight.
 */
package uz.moychi.pos.ui.team

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.time.Instant
import java.time.ZoneId
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.StoreDto
import uz.moychi.pos.api.generated.models.UserDto
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading

/**
 * onBack, onAddEmployee and onUpgrade are passed straight to the top-bar buttons and the hero
 * card; the screen itself does no navigation.
 */
@Composable
fun TeamScreen(
    onBack: () -> Unit,
    onAddEmployee: () -> Unit,
    onUpgrade: () -> Unit,
    viewModel: TeamViewModel = hiltViewModel(),
) {
    // Keeps the State holder as well as its delegated value: the holder goes to teamScreenItem
    // below, while state is read directly for the loading, error, store and user branches.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the lifecycle owner and the view model, so the observer is registered again if
    // either changes; the returned TeamScreenRemoveObserver is what Compose runs when the keys
    // change or the screen leaves composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        // Adding an observer to a lifecycle that is already resumed replays events up to
        // ON_RESUME, so load runs on first display and again on every later resume, such as
        // returning from the add-employee screen.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.load()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        TeamScreenRemoveObserver(lifecycleOwner, observer)
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The negative offset pulls the button 12dp into the row's 16dp horizontal
                // padding, leaving it 4dp from the screen edge.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.offset(x = (-12).dp),
                    content = TeamScreenSingletons.backIcon,
                )
                Text(
                    text = stringResource(R.string.team_title),
                    modifier = Modifier.weight(1f),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                IconButton(onClick = onAddEmployee) {
                    Icon(Icons.Filled.PersonAdd, stringResource(R.string.action_add_employee_cd))
                }
            }
        },
    ) { padding ->
        if (state.isLoading && state.store == null) {
            // The spinner replaces everything only while loading with no store yet; for example,
            // isLoading=true with a store already present goes to the list branch, so a reload on
            // resume keeps the list on screen.
            FullScreenLoading(Modifier.padding(padding))
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The banner sits above the store card and is shown alongside whatever store and
                // users the state still holds.
                state.errorMessage?.let { message ->
                    item { ErrorBanner(message) }
                }
                // With no store there is no hero card, but the header and user rows still render.
                state.store?.let { store ->
                    item(content = teamScreenStoreHeroItem(store, onUpgrade))
                }
                item {
                    Text(
                        text = stringResource(R.string.team_employees_header),
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                val users = state.users
                // An empty users list shows a single placeholder item instead of rows.
                if (users.isEmpty()) {
                    item(content = TeamScreenSingletons.emptyItem)
                } else {
                    // Rows are keyed by each user's id, cast from the item, so row state follows
                    // the user across reloads; ids must be unique, because LazyColumn rejects
                    // duplicate keys. teamScreenItem gets the view model and the State holder
                    // rather than the current value.
                    items(
                        count = users.size,
                        key = TeamScreenItemKey(
                            { (it as UserDto).id },
                            users,
                        ),
                        contentType = TeamScreenItemContentType(
                            TeamScreenDefaultContentType,
                            users,
                        ),
                        itemContent = teamScreenItem(
                            users,
                            viewModel,
                            uiState,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * The when is an expression over the enum, so every status needs a branch here for this to
 * compile, including any status later added to StoreDto.
 */
@Composable
private fun subscriptionStatusLabel(status: StoreDto.SubscriptionStatus): String = stringResource(
    when (status) {
        StoreDto.SubscriptionStatus.active -> R.string.sub_status_active
        StoreDto.SubscriptionStatus.trialing -> R.string.sub_status_trialing
        StoreDto.SubscriptionStatus.past_due -> R.string.sub_status_past_due
        StoreDto.SubscriptionStatus.canceled -> R.string.sub_status_canceled
    },
)

/** Plan, subscription status, validity and seat usage of the store, with the upgrade action. */
@Composable
internal fun StoreHeroCard(store: StoreDto, onOpenPaywall: () -> Unit) {
    val status = subscriptionStatusLabel(store.subscriptionStatus)
    // The card draws on primary with onPrimary text, and the upgrade button swaps the two so it
    // stands out on the card.
    val primary = MaterialTheme.colorScheme.primary
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(primary)
            .padding(20.dp),
    ) {
        Text(store.name, color = onPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(
            text = store.validUntil?.let {
                // validUntil must be an ISO-8601 instant string, because Instant.parse throws on
                // any other form. The day is taken in Tashkent time (UTC+5), so an instant at
                // 21:00 UTC shows as the next calendar day. A null validUntil uses the plan line
                // without an expiry.
                val day = Instant.parse(it).atZone(ZoneId.of("Asia/Tashkent")).toLocalDate().toString()
                stringResource(R.string.team_plan_line_with_expiry, store.plan, status, day)
            } ?: stringResource(R.string.team_plan_line, store.plan, status),
            modifier = Modifier.padding(top = 4.dp),
            color = onPrimary,
            fontSize = 15.sp,
        )
        Text(
            text = stringResource(R.string.team_seats_line, store.seatsUsed, store.maxUsers),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            color = onPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // seatFraction gets the same used and maximum seat counts that the text above shows.
        SeatProgressBar(seatFraction(store.seatsUsed, store.maxUsers))
        Button(
            onClick = onOpenPaywall,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = onPrimary, contentColor = primary),
        ) {
            Text(stringResource(R.string.action_upgrade_plan), fontWeight = FontWeight.SemiBold)
        }
    }
}

/** One team member: avatar, phone, role and status, and the enable/disable action for employees. */
@Composable
internal fun UserRow(user: UserDto, isChanging: Boolean, onToggle: () -> Unit) {
    // Any status other than active counts as disabled for the avatar colors, the status label and
    // the toggle text.
    val active = user.status == UserDto.Status.active
    val roleLabel = stringResource(if (user.role == UserDto.Role.owner) R.string.role_owner else R.string.role_employee)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(TeamCardFill)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar letter is the first character of the role label, not of the phone. All owners
        // therefore share one letter and all employees another, and an empty label gives an empty
        // initial.
        EmployeeAvatar(
            initial = roleLabel.take(1),
            backgroundColor = if (active) MaterialTheme.colorScheme.primaryContainer else TeamDeactivatedAvatarFill,
            textColor = if (active) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(user.phone, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(roleLabel, fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = stringResource(if (active) R.string.user_status_active else R.string.user_status_disabled),
                    fontSize = 14.sp,
                    color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                )
            }
        }
        // Only employees get the toggle; owner rows never show a button.
        if (user.role == UserDto.Role.employee) {
            TextButton(onClick = onToggle, enabled = !isChanging) {
                Text(
                    stringResource(
                        when {
                            // isChanging is checked first, so during a change the button shows the
                            // in-progress text whatever the current status, and enabled=false
                            // blocks repeated taps.
                            isChanging -> R.string.action_changing_status
                            active -> R.string.action_disable
                            else -> R.string.action_activate
                        },
                    ),
                )
            }
        }
    }
}
