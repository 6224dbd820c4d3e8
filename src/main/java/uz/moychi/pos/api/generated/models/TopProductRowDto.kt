/*
 * One top-product report row: name, quantity sold and gross profit, all strings.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class TopProductRowDto(
    val name: String,
    val qtySold: String,
    val grossProfit: String,
)
