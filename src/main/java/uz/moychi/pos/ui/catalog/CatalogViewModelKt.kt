@file:JvmName("CatalogViewModelKt")

package uz.moychi.pos.ui.catalog

import java.math.BigDecimal
import java.util.UUID

import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.ui.common.formatQuantity

fun namesIncludingCurrent(names: List<String>, currentValue: String): List<String> =
    if (currentValue.isNotEmpty() && currentValue !in names) names + currentValue else names

fun productRowInfo(product: ProductDto, stock: Map<UUID, StoreStockDto>): ProductRowInfo {
    val qtyOnHand = stock[product.id]?.qtyOnHand ?: "0"
    return ProductRowInfo(
        stockDisplay = formatQuantity(qtyOnHand),
        isLowStock = run {
            val qty     = qtyOnHand.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val minimum = product.lowStockThreshold?.toBigDecimalOrNull()
            minimum != null && qty < minimum
        },
    )
}
