/*
 * Holds the reset-password form, where the user enters the received code and a new password.
 * submit validates both locally. It then calls the repository with the phone given by the caller
 * and sets done or an error message.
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
import uz.moychi.pos.R
import uz.moychi.pos.data.auth.AuthRepository
import uz.moychi.pos.data.auth.AuthResult

data class ResetPasswordUiState(
    val otp: String = "",
    val newPassword: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val done: Boolean = false,
)

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ResetPasswordUiState())
    val uiState: StateFlow<ResetPasswordUiState> = _uiState.asStateFlow()

    fun onOtpChange(value: String) {
        _uiState.update { it.copy(otp = value, errorMessage = null) }
    }

    fun onNewPasswordChange(value: String) {
        _uiState.update { it.copy(newPassword = value, errorMessage = null) }
    }

    /** [phone] is the full number, "+998" and 9 digits. */
    fun submit(phone: String) {
        // The state is read before launch, so later edits don't affect this request.
        val state = _uiState.value
        // Rejects a blank code or a password under six characters, and no request is sent then;
        // e.g. "abc12" fails and "abc123" passes.
        if (state.otp.isBlank() || state.newPassword.length < MIN_PASSWORD_LENGTH) {
            _uiState.update { it.copy(errorMessage = context.getString(R.string.error_reset_invalid_fields)) }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // Surrounding spaces are trimmed from the code. The password is sent untrimmed, so its
            // spaces count toward its length.
            when (val result = authRepository.resetPassword(phone, state.otp.trim(), state.newPassword)) {
                is AuthResult.Success -> _uiState.update { it.copy(isLoading = false, done = true) }
                is AuthResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /**
     * A six-character minimum, the same value signup uses.
     */
    private companion object {
        const val MIN_PASSWORD_LENGTH = 6
    }
}
