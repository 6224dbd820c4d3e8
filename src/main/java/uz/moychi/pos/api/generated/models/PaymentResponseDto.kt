/*
 * One payment within a returned sale: its method, decoded only from "cash" or "card", and its
 * amount kept as a string; any other method value fails decoding.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponseDto(
    val method: Method,
    val amount: String,
) {
    @Serializable
    enum class Method(val value: String) {
        @SerialName("cash") cash("cash"),
        @SerialName("card") card("card"),
    }
}
