/*
 * Describes one product of a store as a serializable value, keeping its quantities, rates and
 * price as strings rather than numbers.
 */
package uz.moychi.pos.api.generated.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both UUID fields are contextual, so the Json instance needs a UUID serializer registered; the
 * last three fields default to null and may be absent from input.
 */
@Serializable
data class ProductDto (

    @Contextual
    val id: UUID,

    @Contextual
    val storeId: UUID,

    val sku: kotlin.String,

    val name: kotlin.String,

    val stockUnit: kotlin.String,

    val purchaseUnit: kotlin.String,

    val conversionFactor: kotlin.String,

    val taxRate: kotlin.String,

    val price: kotlin.String,

    val isLabor: kotlin.Boolean,

    val createdAt: kotlin.String,

    val barcode: kotlin.String? = null,

    val category: kotlin.String? = null,

    val lowStockThreshold: kotlin.String? = null

)
