/*
 * Holds the signup form state and creates the account through the repository. Edits clear any
 * error. submit validates locally and marks loading. It then sends the trimmed store name, the
 * prefixed phone and the password, and sets signedUp or the repository's message.
 */
package uz.moychi.pos.ui.signup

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
data class SignupUiState(
    val storeName: String = "",
    val phone: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val signedUp: Boolean = false,
)

/**
 * The application context is kept only to read the validation error string.
 */
@HiltViewModel
class SignupViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SignupUiState())
    val uiState: StateFlow<SignupUiState> = _uiState.asStateFlow()

    fun onStoreNameChange(value: String) {
        _uiState.update { it.copy(storeName = value, errorMessage = null) }
    }

    fun onPhoneChange(value: String) {
        _uiState.update { it.copy(phone = value, errorMessage = null) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value, errorMessage = null) }
    }

    fun submit() {
        // The state is read before the coroutine starts, so edits during the request don't change
        // what is sent.
        val state = _uiState.value
        // Requires a non-blank store name, exactly PHONE_DIGIT_COUNT phone digits and a password
        // of at least six characters. Failing any check shows one shared error and sends nothing.
        if (state.storeName.isBlank() || state.phone.length != PHONE_DIGIT_COUNT || state.password.length < MIN_PASSWORD_LENGTH) {
            _uiState.update { it.copy(errorMessage = context.getString(R.string.error_signup_invalid_fields)) }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // The store name is trimmed, e.g. "  Shop " becomes "Shop"; the password is not
            // trimmed.
            when (val result = authRepository.signup(state.storeName.trim(), PHONE_PREFIX + state.phone, state.password)) {
                is AuthResult.Success -> _uiState.update { it.copy(isLoading = false, signedUp = true) }
                is AuthResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /**
     * A six-character minimum, matching reset-password.
     */
    private companion object {
        const val MIN_PASSWORD_LENGTH = 6
    }
}
