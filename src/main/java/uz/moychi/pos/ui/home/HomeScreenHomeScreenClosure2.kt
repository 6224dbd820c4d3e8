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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top bar of the home screen: role pill, overflow menu and logout button.
internal class HomeScreenHomeScreenClosure2(
    private val viewModel: HomeViewModel,
    private val uiState: State<HomeUiState>,
    private val showLanguageSheet: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RolePill(uiState.value.isOwner)
            Spacer(Modifier.weight(1f))
            val showMenu = remember { mutableStateOf(false) }
            IconButton(onClick = { showMenu.value = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
                content = HomeScreenHomeScreenClosure2x1x3(viewModel, showMenu, showLanguageSheet)
            )
            IconButton(onClick = viewModel::logout) {
                Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null)
            }
        }
    }
}
