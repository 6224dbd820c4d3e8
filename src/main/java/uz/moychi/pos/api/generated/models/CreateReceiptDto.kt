/*
 * Stock receipt request: its receipt lines plus an optional supplier.
 */
package uz.moychi.pos.api.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateReceiptDto(
    val lines: List<ReceiptLineDto>,
    val supplier: String? = null,
)
