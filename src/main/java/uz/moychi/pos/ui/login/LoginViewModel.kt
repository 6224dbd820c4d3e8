/*
 * Holds the login form state and sends the login request. Each field edit clears any error shown.
 * onLogin first checks the input locally and marks loading. It then calls the repository with the
 * prefixed phone and sets either loggedIn or the repository's error message.
 */
package uz.moychi.pos.ui.login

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
import uz.moychi.pos.ui.common.PHONE_DIGIT_COUNT
import uz.moychi.pos.ui.common.PHONE_PREFIX

/** [phone] holds the 9 digits typed after +998. */
data class LoginUiState(
    val phone: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val loggedIn: Boolean = false,
)

/**
 * The application context is used only to read the validation error string.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onPhoneChange(value: String) {
        _uiState.update { it.copy(phone = value, errorMessage = null) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value, errorMessage = null) }
    }

    fun onLogin() {
        // The state is read before launching, so edits made while the request runs do not change
        // what is sent.
        val state = _uiState.value
        // The phone must have exactly PHONE_DIGIT_COUNT digits and the password must be non-blank;
        // otherwise a local error is shown and no request is sent.
        if (state.phone.length != PHONE_DIGIT_COUNT || state.password.isBlank()) {
            _uiState.update { it.copy(errorMessage = context.getString(R.string.error_login_missing_fields)) }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // The prefix plus the stored digits forms the full number; the password goes as typed,
            // untrimmed.
            when (val result = authRepository.login(PHONE_PREFIX + state.phone, state.password)) {
                is AuthResult.Success -> _uiState.update { it.copy(isLoading = false, loggedIn = true) }
                is AuthResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }
}
