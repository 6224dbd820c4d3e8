/*
 * Pairs one product with its quantity, held as unparsed text.
 */
package uz.moychi.pos.ui.checkout

import uz.moychi.pos.api.generated.models.ProductDto

data class CartLine(
    val product: ProductDto,
    val qty: String,
)
