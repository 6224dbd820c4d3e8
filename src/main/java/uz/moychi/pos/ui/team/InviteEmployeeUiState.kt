/*
 * Immutable invite form state: store, phone, password and role, with loading, saving, error and
 * invited flags; changes come through copy.
 */
package uz.moychi.pos.ui.team

import uz.moychi.pos.api.generated.models.StoreDto
import uz.moychi.pos.api.generated.models.UserDto

public data class InviteEmployeeUiState(
  public val isLoading: Boolean = true,
  public val store: StoreDto? = null,
  public val phone: String = "",
  public val password: String = "",
  public val role: UserDto.Role = UserDto.Role.employee,
  public val isSaving: Boolean = false,
  public val errorMessage: String? = null,
  public val invited: Boolean = false,
) {
  /**
   * Recomputed from store on each read, so it is not part of equals or copy.
   */
  public val seatLimitReached: Boolean
    get() = seatLimitReached(store?.seatsUsed, store?.maxUsers)
}
