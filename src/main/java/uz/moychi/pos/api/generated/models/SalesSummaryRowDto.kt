/*
 * One row of the sales summary: a day and its revenue, both strings.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class SalesSummaryRowDto(
    val day: String,
    val revenue: String,
)
