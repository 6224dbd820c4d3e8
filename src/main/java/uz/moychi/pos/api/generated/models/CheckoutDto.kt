/*
 * Checkout request body; monthly is the only plan it accepts, and it is sent as the string
 * "monthly".
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutDto(
    val plan: Plan,
) {
    @Serializable
    enum class Plan(val value: String) {
        @SerialName("monthly") monthly("monthly"),
    }
}
