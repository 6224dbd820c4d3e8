/*
 * Holds home-screen state in a StateFlow of HomeUiState that the UI observes, changed only through
 * copy-based updates. The owner flag follows the token store's role stream for the ViewModel's
 * lifetime. The deletion dialog runs start, password edits, then deleteAccount, which rejects an
 * empty password before calling the repository. Logout and successful deletion both reset the
 * paywall state and set loggedOut.
 */
package uz.moychi.pos.ui.home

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
import uz.moychi.pos.data.auth.AuthResult
import uz.moychi.pos.data.auth.TokenStore
import uz.moychi.pos.data.net.PaywallState

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val tokenStore: TokenStore,
    private val paywallState: PaywallState,
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and any role other than exactly
            // "owner" clears isOwner.
            tokenStore.roleFlow.collect { role ->
                _uiState.update { it.copy(isOwner = role == "owner") }
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            // The paywall is reset only after the repository logout completes, so loggedOut is
            // published last.
            paywallState.reset()
            _uiState.update { it.copy(loggedOut = true) }
        }
    }

    fun startDeleteAccount() {
        _uiState.update { it.copy(showDeleteAccount = true, deleteAccountPassword = "", deleteAccountError = null) }
    }

    fun cancelDeleteAccount() {
        _uiState.update { it.copy(showDeleteAccount = false, deleteAccountPassword = "", deleteAccountError = null) }
    }

    fun onDeleteAccountPasswordChange(value: String) {
        _uiState.update { it.copy(deleteAccountPassword = value, deleteAccountError = null) }
    }

    /**
     * passwordRequired is the error text for an empty field; the caller supplies it rather than it
     * being built here.
     */
    fun deleteAccount(passwordRequired: String) {
        val password = _uiState.value.deleteAccountPassword
        if (password.isEmpty()) {
            _uiState.update { it.copy(deleteAccountError = passwordRequired) }
            return
        }
        // This is set before the launch, so isDeletingAccount is already true when this method
        // returns. Only emptiness is checked, so a whitespace-only password passes.
        _uiState.update { it.copy(isDeletingAccount = true, deleteAccountError = null) }
        viewModelScope.launch {
            when (val result = authRepository.deleteAccount(password)) {
                is AuthResult.Success -> {
                    paywallState.reset()
                    _uiState.update {
                        it.copy(
                            isDeletingAccount = false,
                            showDeleteAccount = false,
                            deleteAccountPassword = "",
                            loggedOut = true,
                        )
                    }
                }
                is AuthResult.Failure -> _uiState.update {
                    // The dialog stays open with the typed password kept, and the repository's
                    // message becomes the error text.
                    it.copy(isDeletingAccount = false, deleteAccountError = result.message)
                }
            }
        }
    }
}
