/*
 * Turns the captured checkout state's cart and the given payments into one sale request, sends it
 * through the view model's sales repository under the supplied idempotency key, and writes the
 * result into the view model's UI state flow.
 */
package uz.moychi.pos.ui.checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import uz.moychi.pos.api.generated.models.CreateSaleDto
import uz.moychi.pos.api.generated.models.PaymentDto
import uz.moychi.pos.api.generated.models.SaleLineDto
import uz.moychi.pos.data.net.ApiResult

/** Creates the sale and moves to the receipt, or shows the error on failure. */
internal class SubmitSaleBlock(
    private val state: CheckoutUiState,
    private val payments: List<PaymentDto>,
    private val model: CheckoutViewModel,
    private val idempotencyKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each cart entry becomes one sale line built from its product id and quantity alone.
        val lines = state.cart.map { SaleLineDto(productId = it.product.id, qty = it.qty) }
        val dto = CreateSaleDto(
            lines = lines,
            payments = payments,
        )

        // Both outcomes clear isSubmitting, but only success changes the step. On failure the user
        // stays on the current step and sees the returned message.
        when (val result = model.salesRepository.createSale(idempotencyKey, dto)) {
            is ApiResult.Success -> model._uiState.update {
                it.copy(step = CheckoutStep.RECEIPT, isSubmitting = false, receipt = result.data)
            }
            is ApiResult.Failure -> model._uiState.update {
                it.copy(isSubmitting = false, errorMessage = result.message)
            }
        }
    }
}
