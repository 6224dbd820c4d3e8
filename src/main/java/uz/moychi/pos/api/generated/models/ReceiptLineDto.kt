/*
 * One receipt request line: a product UUID, plus quantity in the purchase unit and unit cost, both
 * as strings.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptLineDto(
    @Contextual val productId: UUID,
    val qtyPurchaseUnit: String,
    val unitCost: String,
)
