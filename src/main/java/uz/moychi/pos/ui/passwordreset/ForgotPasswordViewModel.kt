/*
 * Holds the forgot-password form state and asks the repository to send a reset code. submit sends
 * the current phone with no local check and marks loading. It then sets otpSent on success or
 * shows the repository's message on failure.
 */
package uz.moychi.pos.ui.passwordreset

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
import uz.moychi.pos.data.auth.AuthRepository
import uz.moychi.pos.data.auth.AuthResult
import uz.moychi.pos.ui.common.PHONE_PREFIX

/** [phone] holds the 9 digits typed after +998. */
data class ForgotPasswordUiState(
    val phone: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val otpSent: Boolean = false,
)

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /**
     * Editing the number clears any earlier error.
     */
    fun onPhoneChange(value: String) {
        _uiState.update { it.copy(phone = value, errorMessage = null) }
    }

    /**
     * The phone is read before the coroutine starts, so later edits do not alter this request. An
     * empty or short entry still goes to the repository as the prefix alone or a partial number.
     */
    fun submit() {
        val phone = _uiState.value.phone
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = authRepository.forgotPassword(PHONE_PREFIX + phone)) {
                is AuthResult.Success -> _uiState.update { it.copy(isLoading = false, otpSent = true) }
                is AuthResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }
}
