/*
 * A recorded sale with its response lines and payments; the total and the timestamp stay strings,
 * and sellerPhone may be absent.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaleDto(
    @Contextual val id: UUID,
    val receiptNo: String,
    val createdAt: String,
    val status: Status,
    val total: String,
    val lines: List<SaleLineResponseDto>,
    val payments: List<PaymentResponseDto>,
    val sellerPhone: String? = null,
) {
    @Serializable
    enum class Status(val value: String) {
        @SerialName("paid") paid("paid"),
        /**
         * Named void_ in Kotlin but serialized as "void"; only "paid" and "void" decode.
         */
        @SerialName("void") void_("void"),
    }
}
