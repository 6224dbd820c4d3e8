/*
 * Holds the checkout screen state as one immutable value and derives from it the cart total, a
 * product's cart quantity and the filtered product list.
 */
package uz.moychi.pos.ui.checkout

import java.math.BigDecimal
import java.util.UUID
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.SaleDto

data class CheckoutUiState(
    val isLoading: Boolean = true,
    val products: List<ProductDto> = emptyList(),
    val searchQuery: String = "",
    // null = all categories.
    val selectedCategory: String? = null,
    val cart: List<CartLine> = emptyList(),
    val step: CheckoutStep = CheckoutStep.BROWSE,
    val selectedMethod: PaymentMethodChoice = PaymentMethodChoice.CASH,
    val isSplit: Boolean = false,
    val cashAmount: String = "",
    val cardAmount: String = "",
    val isSubmitting: Boolean = false,
    val receipt: SaleDto? = null,
    val errorMessage: String? = null,
) {
    /**
     * Sums price times quantity over the cart, with unparseable text counting as zero. Stripping
     * trailing zeros can give exponent form, e.g. 12000.00 × 1.5 = 18000.000 becomes 1.8E+4.
     */
    val previewTotal: BigDecimal
        get() = cart.fold(BigDecimal.ZERO) { total, line ->
            val price = line.product.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val qty = line.qty.toBigDecimalOrNull() ?: BigDecimal.ZERO
            total + price * qty
        }.stripTrailingZeros()

    /**
     * Quantity of the first cart line for this product, or zero if there is no such line or its
     * text doesn't parse.
     */
    fun qtyFor(productId: UUID): BigDecimal =
        cart.find { it.product.id == productId }?.qty?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    val visibleProducts: List<ProductDto>
        get() {
            // Narrows by exact category first, then by the trimmed query, matched
            // case-insensitively against name, SKU or barcode. A blank query keeps every product,
            // and a null barcode never matches.
            val q = searchQuery.trim()
            return (if (selectedCategory == null) products else products.filter { it.category == selectedCategory }).let {
                if (q.isEmpty()) {
                    it
                } else {
                    it.filter { product ->
                        product.name.contains(q, ignoreCase = true) ||
                            product.sku.contains(q, ignoreCase = true) ||
                            product.barcode?.contains(q, ignoreCase = true) == true
                    }
                }
            }
        }
}
