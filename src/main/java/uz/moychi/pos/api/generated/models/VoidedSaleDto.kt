/*
 * Response to voiding a sale, holding only the voided sale's UUID.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class VoidedSaleDto(
    @Contextual val id: UUID,
)
