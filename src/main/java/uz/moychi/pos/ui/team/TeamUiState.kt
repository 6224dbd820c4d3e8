/*
 * Holds the team screen state, which starts out loading with no store, no users and no error.
 */
package uz.moychi.pos.ui.team

import uz.moychi.pos.api.generated.models.StoreDto
import uz.moychi.pos.api.generated.models.UserDto

data class TeamUiState(
    val isLoading: Boolean = true,
    val store: StoreDto? = null,
    val users: List<UserDto> = emptyList(),
    val errorMessage: String? = null,
    val statusChangingUserId: String? = null
)
