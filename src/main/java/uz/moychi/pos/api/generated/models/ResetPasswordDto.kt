/*
 * Serializable model holding phone, otp and a new password for a password reset.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordDto(
    val phone: String,
    val otp: String,
    val newPassword: String,
) {
    companion object
}
