/*
 * Turns the product form into a create request and sends it through the view model's catalog
 * repository. It then writes the outcome into the view model's shared UI state, clearing the
 * saving flag in both cases.
 */
package uz.moychi.pos.ui.catalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import uz.moychi.pos.api.generated.models.CreateProductDto
import uz.moychi.pos.data.net.ApiResult

internal class CreateProductBlock(
    private val form: ProductFormState,
    private val viewModel: CatalogViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Blank optional fields are sent as null rather than empty text, and a blank conversion
        // factor defaults to "1".
        val dto = CreateProductDto(
            sku = form.sku,
            barcode = form.barcode.ifBlank { null },
            name = form.name,
            category = form.category.ifBlank { null },
            stockUnitCode = form.stockUnit,
            purchaseUnitCode = form.purchaseUnit,
            conversion = form.conversionFactor.ifBlank { "1" },
            price = form.price,
            taxRateOverride = form.taxRate.ifBlank { null },
            isLabor = form.isLabor,
            lowStockThreshold = form.lowStockThreshold.ifBlank { null },
        )
        // On success the new product is appended, the list is re-sorted by name and the create
        // form closes. On failure the error message is stored and the form stays open.
        when (val result = viewModel.catalogRepository.createProduct(dto)) {
            is ApiResult.Success -> viewModel._uiState.update { s ->
                s.copy(
                    products = (s.products + result.data).sortedBy { it.name },
                    showCreateForm = false,
                    isSaving = false,
                )
            }
            is ApiResult.Failure -> viewModel._uiState.update { s ->
                s.copy(errorMessage = result.message, isSaving = false)
            }
        }
    }
}
