/*
 * Sale request holding the sold lines together with their payments.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateSaleDto(
    val lines: List<SaleLineDto>,
    val payments: List<PaymentDto>,
)
