/*
 * Serializable store unit record; both UUID fields need a contextual UUID serializer registered in
 * the serializers module.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnitDto(
    val id: @Contextual UUID,
    val storeId: @Contextual UUID,
    val name: String,
    val createdAt: String,
    val productCount: Int
)
