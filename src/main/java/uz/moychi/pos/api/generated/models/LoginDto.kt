/*
 * Serializable phone-and-password pair; the property names become the serialized keys.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginDto(
    val phone: String,
    val password: String,
)
