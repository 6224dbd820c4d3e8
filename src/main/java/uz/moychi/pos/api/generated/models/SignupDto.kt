/*
 * Signup request carrying the store name, phone and password.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class SignupDto(
    val storeName: String,
    val phone: String,
    val password: String,
)
