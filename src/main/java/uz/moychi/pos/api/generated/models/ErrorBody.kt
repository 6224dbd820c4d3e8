/*
 * Serializable error detail holding a code and a message, both required strings when decoded.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorBody(
    val code: String,
    val message: String,
)
