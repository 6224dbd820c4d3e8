/*
 * Serializable model of one receipt line; quantity and unit cost are carried as strings.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptLineResponseDto(
    @Contextual val id: UUID,
    @Contextual val receiptId: UUID,
    @Contextual val productId: UUID,
    val qtyPurchaseUnit: String,
    val unitCost: String,
) {
    companion object
}
