/*
 * Serializable result whose single enum field names what was deleted, either user or store.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountResponseDto(
    val deleted: Deleted,
) {
    @Serializable
    enum class Deleted(val value: String) {
        user("user"),
        store("store"),
    }
}
