package uz.moychi.pos.ui.stock

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.ReceiptLineResponseDto
import uz.moychi.pos.api.generated.models.StoreStockDto

internal fun stockRowIsLow(
    row: StoreStockDto,
    productsById: Map<UUID, ProductDto>,
): Boolean {
    val threshold = productsById[row.productId]?.lowStockThreshold?.toBigDecimalOrNull() ?: return false
    val onHand = row.qtyOnHand.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return onHand < threshold
}

internal fun receiptLineTotal(qtyPurchaseUnit: String, unitCost: String): BigDecimal {
    val qty = qtyPurchaseUnit.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val cost = unitCost.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return qty.multiply(cost).setScale(0, RoundingMode.HALF_UP)
}

internal fun receiptTotal(lines: List<ReceiptLineResponseDto>): BigDecimal =
    lines.fold(BigDecimal.ZERO) { acc, line ->
        acc.add(receiptLineTotal(line.qtyPurchaseUnit, line.unitCost))
    }
