/*
 * Request body for creating a unit, carrying only its name.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateUnitDto(
    val name: String,
)
