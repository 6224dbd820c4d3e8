/*
 * Holds one immutable snapshot of the stock-receiving screen: loaded stock, receipts, products and
 * categories, plus the receipt draft being built. Derived views are getters, so they are
 * recomputed from the current fields on every read rather than cached.
 */
package uz.moychi.pos.ui.stock

import java.util.UUID
import uz.moychi.pos.api.generated.models.CategoryDto
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.ReceiptDto
import uz.moychi.pos.api.generated.models.StoreStockDto

data class ReceiveStockUiState(
    val isLoading: Boolean = true,
    val stock: List<StoreStockDto> = emptyList(),
    val receipts: List<ReceiptDto> = emptyList(),
    val products: List<ProductDto> = emptyList(),
    val categories: List<CategoryDto> = emptyList(),
    val mode: ReceiveStockMode = ReceiveStockMode.LIST,
    val selectedStockCategory: String? = null,
    val createStep: ReceiveCreateStep = ReceiveCreateStep.CART,
    val searchQuery: String = "",
    val selectedReceiveCategory: String? = null,
    val supplier: String = "",
    val lines: List<ReceiptLineForm> = emptyList(),
    val isSaving: Boolean = false,
    val confirmingReceiptId: String? = null,
    val voidingReceiptId: String? = null,
    val selectedReceiptId: String? = null,
    val errorMessage: String? = null,
) {
    /**
     * Matches on the string form of each receipt id, so a null selectedReceiptId or a missing id
     * yields null.
     */
    val selectedReceipt: ReceiptDto?
        get() = receipts.firstOrNull { it.id.toString() == selectedReceiptId }

    /**
     * associateBy keeps the last product when ids repeat.
     */
    val productsById: Map<UUID, ProductDto>
        get() = products.associateBy { it.id }

    val draftReceiptsCount: Int
        get() = receipts.count { it.status == ReceiptDto.Status.draft }

    /**
     * A null category shows all stock; otherwise only items whose product category equals it
     * exactly.
     */
    val visibleStock: List<StoreStockDto>
        get() = selectedStockCategory?.let { category ->
            stock.filter { it.product.category == category }
        } ?: stock

    val filteredProducts: List<ProductDto>
        get() {
            // The category filter runs first, and the search then narrows its result.
            val categoryProducts = selectedReceiveCategory?.let { category ->
                products.filter { it.category == category }
            } ?: products
            val query = searchQuery.trim()
            // A blank or whitespace-only query returns the category list unchanged.
            if (query.isEmpty()) return categoryProducts

            // Case-insensitive substring match on name, SKU or barcode, so "cola" matches
            // "Coca-Cola". A null barcode never matches.
            return categoryProducts.filter { product ->
                product.name.contains(query, ignoreCase = true) ||
                    product.sku.contains(query, ignoreCase = true) ||
                    product.barcode?.contains(query, ignoreCase = true) == true
            }
        }
}
