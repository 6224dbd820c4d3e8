/*
 * Loads the monthly plan price on creation, starts a monthly checkout on request, and publishes
 * every result through one PaywallUiState StateFlow. Each call sets its own busy flag and clears
 * errorMessage first. When the call returns, it clears the flag and stores either the data or the
 * failure message. checkoutUrl stays set until consumeCheckoutUrl is called.
 */
package uz.moychi.pos.ui.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.api.generated.models.CheckoutDto
import uz.moychi.pos.data.auth.TokenStore
import uz.moychi.pos.data.billing.BillingRepository
import uz.moychi.pos.data.net.ApiResult

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val billingRepository: BillingRepository,
    tokenStore: TokenStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PaywallUiState())
    val uiState: StateFlow<PaywallUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime; any role other than exactly "owner", such as
            // "cashier", sets isOwner to false.
            tokenStore.roleFlow.collect { role ->
                _uiState.update { it.copy(isOwner = role == "owner") }
            }
        }
        load()
    }

    fun load() {
        // Set synchronously, so the screen sees loading before the request; repeated calls launch
        // parallel requests, and the last one to finish writes the state.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val r = billingRepository.getPlanPrices()) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(isLoading = false, monthlyPriceUzs = r.data.monthlyPriceUzs)
                }
                is ApiResult.Failure -> _uiState.update {
                    it.copy(isLoading = false, errorMessage = r.message)
                }
            }
        }
    }

    fun pay() {
        _uiState.update { it.copy(isCheckingOut = true, errorMessage = null) }
        viewModelScope.launch {
            when (val r = billingRepository.checkout(CheckoutDto.Plan.monthly)) {
                is ApiResult.Success -> _uiState.update {
                    // Leaves errorMessage untouched; it was already cleared when pay() started.
                    it.copy(isCheckingOut = false, checkoutUrl = r.data.paymentUrl)
                }
                is ApiResult.Failure -> _uiState.update {
                    it.copy(isCheckingOut = false, errorMessage = r.message)
                }
            }
        }
    }

    /** checkoutUrl'ni null qiladi. */
    fun consumeCheckoutUrl() {
        _uiState.update { it.copy(checkoutUrl = null) }
    }
}
