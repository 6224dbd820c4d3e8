/*
 * Serializable sale line pairing a product UUID with a quantity held as a string.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class SaleLineDto(
    @Contextual
    public val productId: UUID,
    public val qty: String,
)
