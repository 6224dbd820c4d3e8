/*
 * Serializable request body that sets a user's status to one of two fixed enum values.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserStatusDto(
    val status: Status,
) {
    @Serializable
    enum class Status(
        val value: String,
    ) {
        /**
         * SerialName fixes the serialized text to match value.
         */
        @SerialName(value = "active")
        active("active"),

        @SerialName(value = "disabled")
        disabled("disabled"),
    }
}
