/*
 * Returns the home screen's top bar as a composable lambda that reads uiState each time it runs.
 * The row holds a role pill, a weighted spacer that pushes the buttons to the end, an overflow
 * menu and a logout button. The menu's open flag is remembered locally. The caller owns the
 * language-sheet flag, and this code only sets it. Logout and account deletion go directly to the
 * view model.
 */
package uz.moychi.pos.ui.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.moychi.pos.R

// Top bar of the home screen: role pill, overflow menu and logout button.
internal fun homeTopBar(
    viewModel: HomeViewModel,
    uiState: State<HomeUiState>,
    showLanguageSheet: MutableState<Boolean>
): @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // uiState.value is read during composition, so the pill recomposes when the owner flag
            // changes.
            RolePill(uiState.value.isOwner)
            // The weight gives the spacer all leftover width, so the buttons after it sit at the
            // end of the row.
            Spacer(Modifier.weight(1f))
            // The menu starts closed, and the remembered flag keeps its value across
            // recompositions of the bar.
            val showMenu = remember { mutableStateOf(false) }
            IconButton(onClick = { showMenu.value = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.action_more_cd))
            }
            // onDismissRequest clears the same flag the icon button sets, so a dismissed menu can
            // be reopened.
            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
            ) {
                HomeOverflowMenuItems(viewModel, showMenu, showLanguageSheet)
            }
            // The click calls logout directly, with no confirmation step.
            IconButton(onClick = viewModel::logout) {
                Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = stringResource(R.string.action_logout_cd))
            }
        }
    }

// Overflow menu content: language picker and account deletion.
@Composable
private fun HomeOverflowMenuItems(
    viewModel: HomeViewModel,
    showMenu: MutableState<Boolean>,
    showLanguageSheet: MutableState<Boolean>,
) {
    // The menu is closed before the language sheet is opened, so both are not shown at once.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.action_language_cd)) },
        onClick = {
            showMenu.value = false
            showLanguageSheet.value = true
        },
    )
    // Closes the menu and then asks the view model to start deletion; the error colour marks the
    // item as destructive.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.delete_account_action), color = MaterialTheme.colorScheme.error) },
        onClick = {
            showMenu.value = false
            viewModel.startDeleteAccount()
        },
    )
}
