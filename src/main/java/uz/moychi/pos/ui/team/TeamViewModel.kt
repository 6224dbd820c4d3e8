/*
 * Loads the store profile and the user list for a team screen and publishes them as one immutable
 * state flow, and lets a user's status be switched between active and disabled. A load runs both
 * requests one after the other and shows the first failure instead of partial data. A status
 * change cancels any pending load, replaces the returned user in place, then refetches the profile
 * without reporting errors.
 */
package uz.moychi.pos.ui.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.api.generated.models.UserDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.store.StoreRepository

@HiltViewModel
class TeamViewModel @Inject constructor(
    private val storeRepository: StoreRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(TeamUiState())
    val uiState: StateFlow<TeamUiState> = _uiState.asStateFlow()
    /**
     * Holds only the latest load, so a reload or a status change can cancel it; status-change
     * coroutines are never stored here.
     */
    private var loadJob: Job? = null

    init {
        load()
    }

    fun load() {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val profileResult = storeRepository.getProfile()
            val usersResult = storeRepository.listUsers()

            // The profile result is checked first, so if both requests fail only the profile's
            // message is shown.
            val failure = listOf(profileResult, usersResult).firstNotNullOfOrNull { result ->
                result as? ApiResult.Failure
            }
            if (failure != null) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = failure.message,
                    )
                }
                return@launch
            }

            // Both casts hold because any failure returned above; users are ordered by phone, so
            // the list keeps the same order across reloads.
            val store = (profileResult as ApiResult.Success).data
            val users = (usersResult as ApiResult.Success).data.sortedBy { it.phone }
            _uiState.update {
                it.copy(
                    isLoading = false,
                    store = store,
                    users = users,
                )
            }
        }
    }

    fun toggleStatus(user: UserDto) {
        // Any status other than active becomes active.
        val targetStatus = if (user.status == UserDto.Status.active) {
            UserDto.Status.disabled
        } else {
            UserDto.Status.active
        }

        // A list still loading was fetched before this change and would overwrite it
        loadJob?.cancel()
        // Only one id is held, so starting a second toggle before the first finishes replaces the
        // first row's marker.
        _uiState.update { it.copy(statusChangingUserId = user.id.toString(), errorMessage = null) }
        viewModelScope.launch {
            when (val result = storeRepository.setUserStatus(user.id.toString(), targetStatus)) {
                is ApiResult.Failure -> _uiState.update {
                    it.copy(
                        statusChangingUserId = null,
                        errorMessage = result.message,
                    )
                }

                is ApiResult.Success -> {
                    // Swap in the updated user returned by the server
                    _uiState.update { state ->
                        val updated = state.users.map { if (it.id == result.data.id) result.data else it }
                        state.copy(statusChangingUserId = null, users = updated)
                    }
                    refreshProfile()
                }
            }
        }
    }

    // Failures are ignored; the previous store data is kept
    private suspend fun refreshProfile() {
        when (val profile = storeRepository.getProfile()) {
            is ApiResult.Failure -> Unit
            is ApiResult.Success -> _uiState.update { it.copy(store = profile.data) }
        }
    }
}
