/*
 * Holds a stock product's name, SKU and stock unit; category may be absent when decoded.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class StockProductSummaryDto(
    val name: String,
    val sku: String,
    val stockUnit: String,
    val category: String? = null,
)
