/*
 * Request body for creating a product; numbers such as price and conversion travel as strings, and
 * the four nullable fields are left out of the JSON when null.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateProductDto(
    val sku: String,
    val name: String,
    val stockUnitCode: String,
    val purchaseUnitCode: String,
    val conversion: String,
    val price: String,
    val isLabor: Boolean,
    val barcode: String? = null,
    val category: String? = null,
    val taxRateOverride: String? = null,
    val lowStockThreshold: String? = null,
)
