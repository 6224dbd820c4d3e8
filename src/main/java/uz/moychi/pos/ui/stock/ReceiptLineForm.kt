/*
 * One editable receipt line: a product with its quantity and unit cost kept as text.
 */
package uz.moychi.pos.ui.stock

import uz.moychi.pos.api.generated.models.ProductDto

data class ReceiptLineForm(
    val product: ProductDto,
    val qtyPurchaseUnit: String = "1",
    val unitCost: String = "",
)
