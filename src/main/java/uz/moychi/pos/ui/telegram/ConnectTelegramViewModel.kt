/*
 * Holds the Telegram linking state. connect marks loading, asks AuthRepository.connectTelegram,
 * and stores either the returned deep link or the failure message. The screen opens the link and
 * then calls consumeDeepLink.
 */
package uz.moychi.pos.ui.telegram

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.data.auth.AuthRepository
import uz.moychi.pos.data.net.ApiResult

data class ConnectTelegramUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val deepLink: String? = null,
)

@HiltViewModel
class ConnectTelegramViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ConnectTelegramUiState())
    val uiState: StateFlow<ConnectTelegramUiState> = _uiState.asStateFlow()

    fun connect() {
        // The old error is cleared before the request so a stale banner disappears while loading.
        // On success it stays null.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = authRepository.connectTelegram()) {
                is ApiResult.Success -> _uiState.update { it.copy(isLoading = false, deepLink = result.data) }
                is ApiResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /** Clears the deep link once it has been opened. */
    fun consumeDeepLink() {
        _uiState.update { it.copy(deepLink = null) }
    }
}
