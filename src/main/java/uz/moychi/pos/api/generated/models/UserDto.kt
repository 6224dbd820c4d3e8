/*
 * User as returned by the API, with role and status decoded from lowercase strings; a value
 * outside these enums fails decoding.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    @Contextual val id: UUID,
    val phone: String,
    val role: Role,
    val status: Status,
) {
    /**
     * Each constant's name matches the wire string given in its SerialName.
     */
    @Serializable
    enum class Role(val value: String) {
        @SerialName("owner") owner("owner"),
        @SerialName("employee") employee("employee"),
    }

    @Serializable
    enum class Status(val value: String) {
        @SerialName("active") active("active"),
        @SerialName("disabled") disabled("disabled"),
    }
}
