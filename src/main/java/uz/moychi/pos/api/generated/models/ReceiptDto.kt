/*
 * A stock receipt as returned: status, response lines, received time as a string, and an optional
 * supplier and receiver phone.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptDto(
    @Contextual val id: UUID,
    val status: Status,
    val lines: List<ReceiptLineResponseDto>,
    val receivedAt: String,
    val supplier: String? = null,
    val receivedByPhone: String? = null,
) {
    @Serializable
    enum class Status(val value: String) {
        @SerialName("draft") draft("draft"),
        @SerialName("confirmed") confirmed("confirmed"),
        /**
         * The Kotlin constant is void_, while the wire value stays "void"; a status other than
         * these three fails decoding.
         */
        @SerialName("void") void_("void"),
    }
}
