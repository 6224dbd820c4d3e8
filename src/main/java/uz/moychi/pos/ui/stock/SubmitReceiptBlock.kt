/*
 * Builds a receipt-creation request from a state snapshot and sends it through the view model's
 * inventory repository. It then writes the outcome back into the view model's UI state. Lines and
 * supplier come from the state captured at construction, so edits made later are not sent.
 */
package uz.moychi.pos.ui.stock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import uz.moychi.pos.api.generated.models.CreateReceiptDto
import uz.moychi.pos.api.generated.models.ReceiptLineDto
import uz.moychi.pos.data.net.ApiResult

internal class SubmitReceiptBlock(
    private val state: ReceiveStockUiState,
    private val viewModel: ReceiveStockViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A blank supplier such as "  " becomes null, so no supplier is sent.
        val supplier = state.supplier
            .takeIf { it.isNotBlank() }

        val request = CreateReceiptDto(
            state.lines.map { line ->
                ReceiptLineDto(
                    line.product.id,
                    line.qtyPurchaseUnit,
                    line.unitCost
                )
            },
            supplier
        )

        when (val result = viewModel.inventoryRepository.createReceipt(request)) {
            is ApiResult.Success -> {
                // update works on the latest state, not the snapshot, and prepends the new receipt
                // so it appears first.
                viewModel._uiState.update {
                    it.copy(
                        receipts = listOf(result.data) + it.receipts,
                        mode = ReceiveStockMode.LIST,
                        isSaving = false
                    )
                }
            }
            is ApiResult.Failure -> {
                // On failure, mode and lines stay as they were.
                viewModel._uiState.update {
                    it.copy(isSaving = false, errorMessage = result.message)
                }
            }
        }
    }
}
