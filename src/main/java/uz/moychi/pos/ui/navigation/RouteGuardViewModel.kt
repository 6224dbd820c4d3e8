/*
 * Reports whether the stored role is owner as a three-state StateFlow. It fills that flow by
 * collecting the token store's role flow in viewModelScope. Null means no role has arrived yet. A
 * separate signed-in check reads the access token directly.
 */
package uz.moychi.pos.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uz.moychi.pos.data.auth.TokenStore

@HiltViewModel
class RouteGuardViewModel @Inject constructor(
    private val tokenStore: TokenStore,
) : ViewModel() {
    /** True while a token is stored, i.e. the user is signed in. */
    val isSignedIn: Boolean get() = tokenStore.accessToken != null

    /**
     * Starts as null, so the route guard shows its spinner until roleFlow first emits. Any emitted
     * value other than exactly "owner", including null, becomes false.
     */
    private val _isOwner = MutableStateFlow<Boolean?>(null)
    val isOwner: StateFlow<Boolean?> = _isOwner.asStateFlow()

    init {
        // The collection runs for as long as viewModelScope does, so later role changes keep
        // updating isOwner.
        viewModelScope.launch {
            tokenStore.roleFlow.collect { role ->
                _isOwner.value = role == "owner"
            }
        }
    }
}
