/*
 * Profit report totals; every figure, saleCount included, arrives as a string.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfitDto(
    val revenue: String,
    val cost: String,
    val grossProfit: String,
    val saleCount: String,
)
