/*
 * Stock of one product in the store: quantity on hand and average cost as strings, plus a nested
 * product summary.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class StoreStockDto(
    @Contextual val productId: UUID,
    val qtyOnHand: String,
    val avgCost: String,
    val product: StockProductSummaryDto,
)
