/*
 * Passes the trial-expired flag from PaywallState to the banner host without changing it.
 */
package uz.moychi.pos.ui.common

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import uz.moychi.pos.data.net.PaywallState

/** Backs [PaywallBannerHost] — exposes the trial-expired flag of [PaywallState]. */
@HiltViewModel
class PaywallBannerViewModel @Inject constructor(
    paywallState: PaywallState,
) : ViewModel() {
    /**
     * Exposes the same StateFlow that PaywallState holds, with no mapping or copying.
     */
    val trialExpired: StateFlow<Boolean> = paywallState.trialExpired
}
