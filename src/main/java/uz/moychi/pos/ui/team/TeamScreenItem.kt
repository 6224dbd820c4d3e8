package uz.moychi.pos.ui.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import uz.moychi.pos.api.generated.models.UserDto

/** User row item of the team list. */
internal fun teamScreenItem(
    items: List<UserDto>,
    viewModel: TeamViewModel,
    uiState: State<TeamUiState>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val user = items[index]
    val isChanging = uiState.value.statusChangingUserId == user.id.toString()
    val onToggle = remember(viewModel, user) { { viewModel.toggleStatus(user) } }
    UserRow(user, isChanging, onToggle)
}
