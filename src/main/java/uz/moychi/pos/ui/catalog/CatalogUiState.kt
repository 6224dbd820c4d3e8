/*
 * Holds all of the catalog screen's UI state as one immutable value: the loaded products,
 * categories, units and stock, plus the create and edit forms and their saving flags. The
 * visibleProducts getter works out the displayed list from products, selectedCategory and
 * searchQuery on every read, so it never goes stale when a copy changes any of them. Form fields
 * are kept as raw strings.
 */
package uz.moychi.pos.ui.catalog

import java.util.UUID
import uz.moychi.pos.api.generated.models.CategoryDto
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.api.generated.models.UnitDto

public data class CatalogUiState(
    val isLoading: Boolean = true,
    val products: List<ProductDto> = emptyList(),
    val categories: List<CategoryDto> = emptyList(),
    val units: List<UnitDto> = emptyList(),
    val stock: Map<UUID, StoreStockDto> = emptyMap(),
    // null = all categories.
    val selectedCategory: String? = null,
    val isOwner: Boolean = false,
    val errorMessage: String? = null,
    val showCreateForm: Boolean = false,
    val createForm: ProductFormState = ProductFormState(),
    val isSaving: Boolean = false,
    val editingProduct: ProductDto? = null,
    val editForm: ProductFormState = ProductFormState(),
    val isSavingEdit: Boolean = false,
    val searchQuery: String = "",
    val isScanning: Boolean = false,
) {
    val visibleProducts: List<ProductDto>
        get() {
            // The query is trimmed first, so a query of only spaces shows the whole selected
            // category.
            val q = searchQuery.trim()
            // Category matching is exact string equality. A non-empty query then keeps products
            // whose name or barcode contains it, ignoring case, so "cola" keeps "Coca-Cola". A
            // null barcode never matches.
            return (if (selectedCategory == null) products else products.filter { it.category == selectedCategory }).let {
                if (q.isEmpty()) {
                    it
                } else {
                    it.filter { product ->
                        product.name.contains(q, ignoreCase = true) || product.barcode?.contains(q, ignoreCase = true) == true
                    }
                }
            }
        }
}

data class ProductFormState(
    val sku: String = "",
    val barcode: String = "",
    val name: String = "",
    val category: String = "",
    val stockUnit: String = "",
    val purchaseUnit: String = "",
    val conversionFactor: String = "",
    val price: String = "",
    val taxRate: String = "",
    val isLabor: Boolean = false,
    val lowStockThreshold: String = "",
)

data class ProductRowInfo(
    val stockDisplay: String,
    val isLowStock: Boolean,
)
