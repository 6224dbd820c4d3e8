/*
 * Request body for creating a category, carrying only its name.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCategoryDto(
    val name: String,
)
