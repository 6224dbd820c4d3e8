/*
 * Renders the invite form from InviteEmployeeViewModel's uiState: phone and password fields, two
 * role chips, helper text, an optional error banner and an add button. Each edit or chip tap goes
 * straight to a view model handler, and the fields show whatever the state then holds. Two effects
 * watch the state. One calls onInvited a single time once invited turns true. The other copies
 * seatLimitReached into a local dialog flag that the user can dismiss without touching the view
 * model.
 */
package uz.moychi.pos.ui.team

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.UserDto
import uz.moychi.pos.ui.common.AuthPasswordField
import uz.moychi.pos.ui.common.AuthPhoneField
import uz.moychi.pos.ui.common.AuthPrimaryButton
import uz.moychi.pos.ui.common.ErrorBanner

@Composable
fun InviteEmployeeScreen(
    onBack: () -> Unit,
    onInvited: () -> Unit,
    viewModel: InviteEmployeeViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()

    // rememberSaveable keeps this flag across rotation and state restore. When the screen
    // re-enters composition, the effect runs again with invited still true, and without the flag
    // it would call onInvited a second time.
    var invitedHandled by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(uiState.invited) {
        if (uiState.invited && !invitedHandled) {
            invitedHandled = true
            onInvited()
        }
    }

    // This is plain remember, so dismissing the dialog only clears this local flag and leaves
    // seatLimitReached set. The effect reruns only when that flag changes. After recreation, this
    // value starts false and the effect's first run copies the flag back, so the dialog reappears
    // if the limit is still reached.
    var showSeatLimit by remember { mutableStateOf(false) }
    LaunchedEffect(uiState.seatLimitReached) {
        showSeatLimit = uiState.seatLimitReached
    }
    if (showSeatLimit) {
        AlertDialog(
            onDismissRequest = { showSeatLimit = false },
            confirmButton = {
                TextButton(onClick = { showSeatLimit = false }) {
                    Text(stringResource(R.string.action_ok))
                }
            },
            title = { Text(stringResource(R.string.team_seat_limit_title)) },
            text = { Text(stringResource(R.string.team_seat_limit_message)) },
        )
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
                // The offset shifts the button 12dp left into the row's 16dp horizontal padding.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.offset(x = (-12).dp),
                    content = InviteEmployeeScreenSingletons.backIcon,
                )
                Text(
                    text = stringResource(R.string.action_add_employee_cd),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
        ) {
            // Both fields are controlled: the text shown comes back from uiState, so a keystroke
            // only appears if the view model stores it.
            AuthPhoneField(phone = uiState.phone, onPhoneChange = viewModel::onPhoneChange)
            AuthPasswordField(
                value = uiState.password,
                onValueChange = viewModel::onPasswordChange,
                label = stringResource(R.string.label_password),
                modifier = Modifier.padding(top = 14.dp),
            )

            Text(
                text = stringResource(R.string.label_role),
                modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A chip is highlighted when its role equals uiState.role, so at most one of the two
            // shows as selected.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                RoleChip(UserDto.Role.employee, R.string.role_employee, uiState.role, viewModel::onRoleChange)
                RoleChip(UserDto.Role.owner, R.string.role_owner, uiState.role, viewModel::onRoleChange)
            }

            Text(
                text = stringResource(R.string.team_invite_helper),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )

            uiState.errorMessage?.let { message ->
                ErrorBanner(message, Modifier.padding(top = 16.dp))
            }

            // While seatLimitReached is set, a press only reopens the seat-limit dialog and never
            // calls invite(). The spinner follows isSaving.
            AuthPrimaryButton(
                text = stringResource(R.string.action_add),
                onClick = { if (uiState.seatLimitReached) showSeatLimit = true else viewModel.invite() },
                loading = uiState.isSaving,
                modifier = Modifier.padding(top = 24.dp),
            )
        }
    }
}

/**
 * Draws one FilterChip for the given role. It is selected when the role equals the current one,
 * and a click always passes its own role to onSelect, even if that role is already selected.
 */
@Composable
private fun RoleChip(
    role: UserDto.Role,
    labelRes: Int,
    selected: UserDto.Role,
    onSelect: (UserDto.Role) -> Unit,
) {
    FilterChip(
        selected = role == selected,
        onClick = { onSelect(role) },
        label = { Text(stringResource(labelRes)) },
    )
}
