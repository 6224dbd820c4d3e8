/*
 * Sends the edited form as an update for the given product and merges the result into the view
 * model's UI state. The edit-saving flag is cleared on both success and failure, as in the create
 * flow.
 */
package uz.moychi.pos.ui.catalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.UpdateProductDto
import uz.moychi.pos.data.net.ApiResult

internal class SaveEditBlock(
    private val form: ProductFormState,
    private val viewModel: CatalogViewModel,
    private val product: ProductDto,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the same blank-to-null rule as creation, and a blank conversion factor is sent as
        // "1".
        val dto = UpdateProductDto(
            sku = form.sku,
            barcode = form.barcode.ifBlank { null },
            name = form.name,
            category = form.category.ifBlank { null },
            stockUnitCode = form.stockUnit,
            purchaseUnitCode = form.purchaseUnit,
            conversion = form.conversionFactor.ifBlank { "1" },
            taxRateOverride = form.taxRate.ifBlank { null },
            price = form.price,
            isLabor = form.isLabor,
            lowStockThreshold = form.lowStockThreshold.ifBlank { null },
        )
        // The request targets the product id captured at construction, not any value from the
        // form.
        when (val result = viewModel.catalogRepository.updateProduct(product.id, dto)) {
            is ApiResult.Success -> viewModel._uiState.update { s ->
                s.copy(
                    products = s.products.map {
                        // Replaces the entry whose id matches the returned product. If none
                        // matches, the list is only re-sorted, and success still closes the
                        // editor.
                        if (it.id == result.data.id) result.data else it
                    }.sortedBy { it.name },
                    editingProduct = null,
                    isSavingEdit = false,
                )
            }
            is ApiResult.Failure -> viewModel._uiState.update { s ->
                s.copy(errorMessage = result.message, isSavingEdit = false)
            }
        }
    }
}
