/*
 * Category as returned by the API; productCount becomes 0 when the response omits it.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(
    @Contextual val id: UUID,
    val name: String,
    val productCount: Int = 0,
)
