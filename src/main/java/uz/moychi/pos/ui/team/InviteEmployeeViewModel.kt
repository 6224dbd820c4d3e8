/*
 * Backs a screen for adding a staff account to a store. It loads the store profile on creation,
 * tracks the phone, password and role being typed, and sends them to the store repository. All
 * screen data is one immutable UI state in a StateFlow, replaced through copy on each event.
 * Editing the phone or password clears any shown error, and invite checks the input before it
 * starts a request.
 */
package uz.moychi.pos.ui.team

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.UserDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.store.StoreRepository
import uz.moychi.pos.ui.common.PHONE_PREFIX

/** True when both values parse as integers and the used seats reach the limit. */
fun seatLimitReached(seatsUsed: String?, maxUsers: String?): Boolean {
    // Null or non-numeric input returns false, so an unknown count never reports the limit as
    // reached: "5" and "5" gives true, and "4" and "abc" gives false.
    val used = seatsUsed?.toIntOrNull() ?: return false
    val max = maxUsers?.toIntOrNull() ?: return false
    return used >= max
}

@HiltViewModel
class InviteEmployeeViewModel @Inject constructor(
    private val storeRepository: StoreRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(InviteEmployeeUiState())
    val uiState: StateFlow<InviteEmployeeUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Because load is public, calling it again retries, and the earlier error is cleared
        // before the new request starts.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val res = storeRepository.getProfile()) {
                is ApiResult.Success -> {
                    _uiState.update { it.copy(isLoading = false, store = res.data) }
                }
                is ApiResult.Failure -> {
                    _uiState.update { it.copy(isLoading = false, errorMessage = res.message) }
                }
            }
        }
    }

    fun onPhoneChange(value: String) {
        _uiState.update { it.copy(phone = value, errorMessage = null) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value, errorMessage = null) }
    }

    fun onRoleChange(value: UserDto.Role) {
        _uiState.update { it.copy(role = value) }
    }

    fun invite() {
        // One snapshot is used for both validation and the request arguments.
        val current = _uiState.value
        val phone = current.phone
        val password = current.password
        val role = current.role

        // A blank phone or a password shorter than 6 characters sets a localized error and returns
        // without setting isSaving or calling the repository.
        if (phone.isBlank() || password.length < 6) {
            _uiState.update {
                it.copy(errorMessage = context.getString(R.string.error_team_invalid_invite))
            }
            return
        }

        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch {
            // The state keeps the phone without PHONE_PREFIX, which is added only here when the
            // request is built.
            when (val res = storeRepository.createUser(PHONE_PREFIX + phone, password, role)) {
                is ApiResult.Success -> {
                    // invited becomes true only on success; a failure keeps the entered values and
                    // shows the server message instead.
                    _uiState.update { it.copy(isSaving = false, invited = true) }
                }
                is ApiResult.Failure -> _uiState.update { it.copy(isSaving = false, errorMessage = res.message) }
            }
        }
    }
}
