/*
 * Serializable payload holding a phone, a password and one of two roles, owner or employee, for
 * creating a user.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateUserDto(
    val phone: String,
    val password: String,
    val role: Role,
) {
    @Serializable
    enum class Role(val value: String) {
        owner("owner"),
        employee("employee"),
    }
}
