package uz.moychi.pos.data.net

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide paywall state. A **402 PAYMENT_REQUIRED** on a paywall-relevant request marks the trial as
 * expired; screens read [trialExpired] to react to it.
 */
@Singleton
class PaywallState @Inject constructor() {

    private val _trialExpired = MutableStateFlow(false)
    val trialExpired: StateFlow<Boolean> = _trialExpired.asStateFlow()

    /**
     * Feed every completed response through this. A [HTTP_PAYMENT_REQUIRED] on a paywall-relevant request
     * flips the gate on; any 2xx on a paywall-relevant request flips it back off. Other requests are ignored.
     */
    fun onResponse(method: String, path: String, code: Int) {
        // GETs and any path containing /auth/ never move the gate, whatever their status.
        if (!isPaywallRelevant(method, path)) return
        // Codes other than 402 and 2xx, such as 500, leave the gate as it was.
        when {
            code == HTTP_PAYMENT_REQUIRED -> _trialExpired.value = true
            // One successful write after a 402 reopens the gate without calling reset.
            code in 200..299 -> _trialExpired.value = false
        }
    }

    /** Clears the gate. */
    fun reset() {
        _trialExpired.value = false
    }
}
