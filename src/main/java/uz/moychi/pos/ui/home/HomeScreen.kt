/*
 * Draws the home dashboard from HomeViewModel's UI state: a two-column grid of navigation tiles
 * above a pinned sell bar, plus a language picker sheet and an account-deletion dialog. The
 * collected state drives everything here. The owner flag adds five extra tiles and picks the role
 * pill text and the deletion warning text, and the loggedOut flag fires the onLoggedOut callback.
 * The deletion dialog holds no state of its own: it shows the view model's password, progress and
 * error fields and sends input back through callbacks built from the view model. Tiles and the
 * sell bar only call the navigation lambdas passed in, so routing is left to the caller.
 */
package uz.moychi.pos.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material.icons.filled.Warehouse
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.LanguagePickerSheet

@Composable
fun HomeScreen(
    onLoggedOut: () -> Unit,
    onOpenCatalog: () -> Unit,
    onOpenCheckout: () -> Unit,
    onOpenStock: () -> Unit,
    onOpenSalesHistory: () -> Unit,
    onOpenReports: () -> Unit,
    onOpenTeam: () -> Unit,
    onOpenCategories: () -> Unit,
    onOpenUnits: () -> Unit,
    onOpenConnectTelegram: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // The State object is kept as well as its value because homeTopBar takes the State itself,
    // while the delegate below reads it so this screen recomposes when the state changes.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState

    // Held only in composition with remember, not rememberSaveable, so an open language sheet is
    // closed again after a configuration change.
    val showLanguageSheet = remember { mutableStateOf(false) }

    // Keyed on loggedOut, so the effect runs again only when that flag changes. It calls
    // onLoggedOut once when the flag becomes true, or at once if it is already true on first
    // composition. A change back to false does nothing.
    LaunchedEffect(state.loggedOut) {
        if (state.loggedOut) onLoggedOut()
    }

    // Rebuilt on every composition, and list order is grid order. An employee gets 3 tiles
    // (catalog, sales, Telegram). An owner gets 8, with the five owner tiles between sales and
    // Telegram.
    val secondaryItems = buildList {
        add(DashboardItem(Icons.Filled.Inventory2, stringResource(R.string.nav_catalog), onOpenCatalog))
        add(DashboardItem(Icons.AutoMirrored.Filled.ReceiptLong, stringResource(R.string.nav_sales), onOpenSalesHistory))
        if (state.isOwner) {
            add(DashboardItem(Icons.Filled.Warehouse, stringResource(R.string.nav_stock), onOpenStock))
            add(DashboardItem(Icons.Filled.Assessment, stringResource(R.string.nav_reports), onOpenReports))
            add(DashboardItem(Icons.Filled.Group, stringResource(R.string.nav_team), onOpenTeam))
            add(DashboardItem(Icons.Filled.Label, stringResource(R.string.nav_categories), onOpenCategories))
            add(DashboardItem(Icons.Filled.Straighten, stringResource(R.string.nav_units), onOpenUnits))
        }
        // Added after the owner block, so the Telegram tile is last for both roles.
        add(DashboardItem(Icons.Filled.Send, stringResource(R.string.nav_connect_telegram), onOpenConnectTelegram))
    }

    Scaffold(
        topBar = homeTopBar(viewModel, uiState, showLanguageSheet),
    ) { padding ->
        if (showLanguageSheet.value) {
            // The sheet closes only by clearing this flag, which happens when it reports a
            // dismiss.
            LanguagePickerSheet(onDismiss = { showLanguageSheet.value = false })
        }

        if (state.showDeleteAccount) {
            // The dialog stays up for as long as showDeleteAccount is true, so closing it is left
            // to the view model. Each callback is remembered with viewModel as its key, so
            // recompositions reuse the same instances until the view model changes.
            DeleteAccountDialog(
                isOwner = state.isOwner,
                password = state.deleteAccountPassword,
                isDeleting = state.isDeletingAccount,
                errorMessage = state.deleteAccountError,
                onPasswordChange = remember(viewModel) { HomeScreenOnDeleteAccountPasswordChange(viewModel) },
                onConfirm = remember(viewModel) { HomeScreenDeleteAccount(viewModel) },
                onDismiss = remember(viewModel) { HomeScreenCancelDeleteAccount(viewModel) },
            )
        }

        // Screen content: a 2-column grid of secondary actions plus a pinned Sell bar.
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // weight(1f) gives the grid all the height the sell bar leaves free, so only the tiles
            // scroll and the sell bar stays on screen.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keys come from tile labels, and a lazy grid needs distinct keys, so two tiles
                // must never share a localized label. Every tile spans a single column.
                items(
                    count = secondaryItems.size,
                    key = HomeScreenItemKey({ (it as DashboardItem).label }, secondaryItems),
                    span = HomeScreenItemSpan({ _, _ -> GridItemSpan(1) }, secondaryItems),
                    contentType = HomeScreenItemContentType(
                        HomeScreenDefaultContentType,
                        secondaryItems,
                    ),
                ) { index -> DashboardGridItem(secondaryItems, index) }
            }

            // Placed outside the grid, so it never scrolls out of view.
            SellBar(
                onClick = onOpenCheckout,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            )
        }
    }
}

@Composable
internal fun RolePill(isOwner: Boolean, modifier: Modifier = Modifier) {
    // A 999.dp corner radius is far larger than the pill's height, so both ends come out fully
    // round.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(999.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        // The text depends only on isOwner: the owner string when true, the employee string
        // otherwise.
        Text(
            text = stringResource(if (isOwner) R.string.role_owner else R.string.role_employee),
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.sp,
        )
    }
}

// Darker green shown while the sell bar is pressed.
private val SellBarPressedGreen = Color(0xFF134516)

// The persistent bottom call-to-action of the home screen.
@Composable
private fun SellBar(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The Surface below reports presses to this same source, which lets isPressed switch the bar
    // colour while a finger is down.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val shape = RoundedCornerShape(20.dp)

    // The Surface overload that takes onClick makes the whole bar clickable. Its colour moves from
    // primary to SellBarPressedGreen only while it is pressed.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = if (isPressed) SellBarPressedGreen else MaterialTheme.colorScheme.primary,
        shadowElevation = 8.dp,
        interactionSource = interactionSource,
    ) {
        sellBarLabel()
    }
}


// A clickable dashboard tile showing an icon and a label.
@Composable
internal fun DashboardCard(item: DashboardItem, modifier: Modifier = Modifier) {
    // clickable is chained after the caller's modifier, so the whole card, padding included,
    // responds to taps.
    Card(
        modifier = modifier.clickable(onClick = item.onClick),
    ) {
        // The fixed 96.dp height keeps every tile the same size, whatever the length of its label.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp).height(96.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // No content description is set because the label text next to the icon already names
            // the tile.
            Icon(
                imageVector = item.icon,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = MaterialTheme.colorScheme.secondary,
            )
            Text(
                text = item.label,
                modifier = Modifier.padding(top = 10.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A stateless dialog: the caller supplies every value and handles every change. onConfirm gets the
 * localized password-required message so the handler can show it without looking up resources
 * itself.
 */
@Composable
private fun DeleteAccountDialog(
    isOwner: Boolean,
    password: String,
    isDeleting: Boolean,
    errorMessage: String?,
    onPasswordChange: (String) -> Unit,
    onConfirm: (requiredPasswordMessage: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Looked up during composition because stringResource cannot be called from inside the click
    // lambda that needs it.
    val passwordRequiredMessage = stringResource(R.string.delete_account_password_required)
    // While a deletion is running, outside taps and back presses do nothing and both buttons are
    // disabled, so the dialog cannot close mid-request.
    AlertDialog(
        onDismissRequest = { if (!isDeleting) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(passwordRequiredMessage) },
                enabled = !isDeleting,
            ) {
                DeleteAccountConfirmLabel(isDeleting)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isDeleting) {
                deleteAccountDismissLabel()
            }
        },
        title = {
            deleteAccountTitle()
        },
        text = {
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    stringResource(
                        if (isOwner) R.string.delete_account_warning_owner
                        else R.string.delete_account_warning_employee,
                    ),
                )
                // The field shows only what the caller passes in, so typed text appears only after
                // onPasswordChange updates state. Characters are masked on screen, and the
                // keyboard is set to password mode.
                OutlinedTextField(
                    value = password,
                    onValueChange = onPasswordChange,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    label = { passwordLabel() },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                )
                // A null error adds nothing below the field, and any non-null message is shown in
                // the error colour.
                if (errorMessage != null) {
                    Text(
                        text = errorMessage,
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
    )
}

@Composable
private fun sellBarLabel() {
    // The icon sits on the left, with the title and subtitle stacked beside it and centred on it
    // vertically.
    Row(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.PointOfSale, contentDescription = null, modifier = Modifier.size(32.dp))
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(stringResource(R.string.sell_title), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.sell_subtitle), fontSize = 14.sp)
        }
    }
}

@Composable
private fun deleteAccountTitle() {
    // The title reuses the delete-account action string.
    Text(stringResource(R.string.delete_account_action))
}

@Composable
private fun deleteAccountDismissLabel() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
private fun passwordLabel() {
    // Used as the floating label of the password field.
    Text(stringResource(R.string.delete_account_confirm_password))
}
