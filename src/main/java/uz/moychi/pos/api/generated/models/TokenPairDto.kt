/*
 * Access and refresh tokens issued together; TokenStore.save stores them as a pair.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenPairDto(
    val accessToken: String,
    val refreshToken: String,
)
