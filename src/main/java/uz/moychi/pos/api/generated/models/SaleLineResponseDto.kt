/*
 * Serializable sale line sent back in responses, carrying its own id, product, quantity, unit
 * price and line total, with amounts as strings.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class SaleLineResponseDto(
    @Contextual
    public val id: UUID,
    @Contextual
    public val productId: UUID,
    public val qty: String,
    public val unitPrice: String,
    public val lineTotal: String,
    public val productName: String? = null,
    public val unitCost: String? = null,
)
