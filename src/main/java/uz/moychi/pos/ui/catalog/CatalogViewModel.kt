/*
 * Keeps the catalog screen's state in one StateFlow and fills it from the products, stock,
 * categories and units repositories, which all start loading in parallel when the view model is
 * created. Screen events go through plain functions. Each one copies the state with one change, or
 * launches a coroutine that writes its result back when it arrives. The create and edit forms
 * follow the same order: field changes go into a ProductFormState, the required fields are
 * checked, a saving flag is set, and the request runs in a launched block. The two top-level
 * helpers turn loaded data into values for display.
 */
package uz.moychi.pos.ui.catalog

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.data.auth.TokenStore
import uz.moychi.pos.data.catalog.CatalogRepository
import uz.moychi.pos.data.categories.CategoriesRepository
import uz.moychi.pos.data.inventory.InventoryRepository
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.units.UnitsRepository
import uz.moychi.pos.ui.common.formatQuantity

@HiltViewModel
class CatalogViewModel @Inject constructor(
    internal val catalogRepository: CatalogRepository,
    private val categoriesRepository: CategoriesRepository,
    private val unitsRepository: UnitsRepository,
    private val inventoryRepository: InventoryRepository,
    private val tokenStore: TokenStore,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Every change goes through update, which retries its lambda against the latest value.
     * Coroutines that finish at the same time therefore each keep the fields written by the
     * others.
     */
    internal val _uiState = MutableStateFlow(CatalogUiState())
    val uiState: StateFlow<CatalogUiState> = _uiState.asStateFlow()

    init {
        // The role collector runs for as long as viewModelScope lives, and it is handed this view
        // model rather than a copy of the state.
        viewModelScope.launch {
            tokenStore.roleFlow.collect(RoleCollector(this@CatalogViewModel))
        }
        // The four loads run at the same time and each writes only its own fields, so they can
        // finish in any order.
        loadProducts()
        loadCategories()
        loadUnits()
        loadStock()
    }

    fun loadProducts() {
        // The error is cleared before the request goes out. Only a failure here sets errorMessage;
        // the other loads fail silently and keep their previous data.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = catalogRepository.listProducts()) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(isLoading = false, products = result.data) }
                is ApiResult.Failure ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    fun loadStock() {
        viewModelScope.launch {
            when (val result = inventoryRepository.listStock()) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(stock = result.data.associateBy { s -> s.productId }) }
                is ApiResult.Failure -> Unit
            }
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            when (val result = categoriesRepository.list()) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(categories = result.data.sortedWith(CategoryNameComparator())) }
                is ApiResult.Failure -> Unit
            }
        }
    }

    fun loadUnits() {
        viewModelScope.launch {
            when (val result = unitsRepository.list()) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(units = result.data.sortedWith(UnitNameComparator())) }
                is ApiResult.Failure -> Unit
            }
        }
    }

    fun onCategoryFilterChange(category: String?) {
        _uiState.update { it.copy(selectedCategory = category) }
    }

    fun createCategory(name: String) {
        viewModelScope.launch {
            when (val result = categoriesRepository.create(name)) {
                is ApiResult.Success -> _uiState.update {
                    // The new category is merged into the list and sorted again, with no reload. A
                    // name that is already present is not checked for.
                    it.copy(categories = (it.categories + result.data).sortedWith(CategoryNameComparator()))
                }
                is ApiResult.Failure -> Unit
            }
        }
    }

    fun showCreateForm() {
        val unitNames = _uiState.value.units.map { it.name }
        // A unit named exactly "Litr" is preferred for the stock unit and "Dona" for the purchase
        // unit, with the first loaded unit as the fallback. Example: for units [Kg, Dona], the
        // stock unit is Kg and the purchase unit is Dona. With no units loaded, both are "".
        val firstUnit = unitNames.firstOrNull { it == "Litr" } ?: unitNames.firstOrNull() ?: ""
        val secondUnit = unitNames.firstOrNull { it == "Dona" } ?: unitNames.firstOrNull() ?: ""
        _uiState.update {
            it.copy(
                showCreateForm = true,
                createForm = ProductFormState(stockUnit = firstUnit, purchaseUnit = secondUnit),
                errorMessage = null,
            )
        }
    }

    fun hideCreateForm() {
        _uiState.update { it.copy(showCreateForm = false, errorMessage = null) }
    }

    fun onSkuChange(value: String) = updateCreateForm { it.copy(sku = value) }
    fun onBarcodeChange(value: String) = updateCreateForm { it.copy(barcode = value) }
    fun onNameChange(value: String) = updateCreateForm { it.copy(name = value) }
    fun onCategoryChange(value: String) = updateCreateForm { it.copy(category = value) }
    fun onStockUnitChange(value: String) = updateCreateForm { it.copy(stockUnit = value) }
    fun onPurchaseUnitChange(value: String) = updateCreateForm { it.copy(purchaseUnit = value) }
    fun onConversionFactorChange(value: String) = updateCreateForm { it.copy(conversionFactor = value) }
    fun onPriceChange(value: String) = updateCreateForm { it.copy(price = value) }
    fun onTaxRateChange(value: String) = updateCreateForm { it.copy(taxRate = value) }
    fun onLowStockThresholdChange(value: String) = updateCreateForm { it.copy(lowStockThreshold = value) }

    private fun updateCreateForm(transform: (ProductFormState) -> ProductFormState) {
        // Every keystroke clears errorMessage, so a validation message goes away as soon as the
        // user edits a field.
        _uiState.update { it.copy(createForm = transform(it.createForm), errorMessage = null) }
    }

    fun createProduct() {
        val form = _uiState.value.createForm
        // Only these five fields are required, and a value of spaces counts as empty. Barcode,
        // category, conversion factor, tax rate and threshold may stay blank, and no number
        // parsing happens here.
        if (form.sku.isBlank() || form.name.isBlank() || form.stockUnit.isBlank()
            || form.purchaseUnit.isBlank() || form.price.isBlank()
        ) {
            _uiState.update {
                it.copy(errorMessage = context.getString(R.string.error_catalog_missing_fields))
            }
            return
        }
        // isSaving is raised before the launch. The form passed on is the snapshot read above, so
        // edits made after this call are not sent.
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch(block = CreateProductBlock(form, this))
    }

    fun startEdit(product: ProductDto) {
        // Nullable product fields become "" so every form field holds a string. isLabor is copied
        // over even though no handler here changes it.
        val form = ProductFormState(
            sku = product.sku,
            barcode = product.barcode ?: "",
            name = product.name,
            category = product.category ?: "",
            stockUnit = product.stockUnit,
            purchaseUnit = product.purchaseUnit,
            conversionFactor = product.conversionFactor,
            price = product.price,
            taxRate = product.taxRate,
            isLabor = product.isLabor,
            lowStockThreshold = product.lowStockThreshold ?: "",
        )
        _uiState.update {
            it.copy(
                editingProduct = product,
                editForm = form,
                errorMessage = null,
            )
        }
    }

    fun cancelEdit() {
        // editForm is left as it is, because startEdit overwrites it completely before the next
        // edit.
        _uiState.update { it.copy(editingProduct = null, errorMessage = null) }
    }

    fun onEditSkuChange(value: String) = updateEditForm { it.copy(sku = value) }
    fun onEditBarcodeChange(value: String) = updateEditForm { it.copy(barcode = value) }
    fun onEditNameChange(value: String) = updateEditForm { it.copy(name = value) }
    fun onEditCategoryChange(value: String) = updateEditForm { it.copy(category = value) }
    fun onEditStockUnitChange(value: String) = updateEditForm { it.copy(stockUnit = value) }
    fun onEditPurchaseUnitChange(value: String) = updateEditForm { it.copy(purchaseUnit = value) }
    fun onEditConversionFactorChange(value: String) = updateEditForm { it.copy(conversionFactor = value) }
    fun onEditPriceChange(value: String) = updateEditForm { it.copy(price = value) }
    fun onEditTaxRateChange(value: String) = updateEditForm { it.copy(taxRate = value) }
    fun onEditLowStockThresholdChange(value: String) = updateEditForm { it.copy(lowStockThreshold = value) }

    private fun updateEditForm(transform: (ProductFormState) -> ProductFormState) {
        _uiState.update { it.copy(editForm = transform(it.editForm), errorMessage = null) }
    }

    fun saveEdit() {
        val state = _uiState.value
        // Without a product being edited, saving does nothing.
        val product = state.editingProduct ?: return
        val form = state.editForm
        if (form.sku.isBlank() || form.name.isBlank() || form.stockUnit.isBlank()
            || form.purchaseUnit.isBlank() || form.price.isBlank()
        ) {
            _uiState.update {
                it.copy(errorMessage = context.getString(R.string.error_catalog_missing_fields))
            }
            return
        }
        _uiState.update { it.copy(isSavingEdit = true, errorMessage = null) }
        // The original product goes along with the edited form, so the launched block knows which
        // record it is changing.
        viewModelScope.launch(block = SaveEditBlock(form, this, product))
    }

    fun onSearchQueryChange(value: String) {
        _uiState.update { it.copy(searchQuery = value, errorMessage = null) }
    }

    fun clearSearch() {
        _uiState.update { it.copy(searchQuery = "", errorMessage = null) }
    }

    fun startScan() {
        _uiState.update { it.copy(isScanning = true) }
    }

    fun stopScan() {
        _uiState.update { it.copy(isScanning = false) }
    }

    fun onBarcodeScanned(value: String) {
        // The snapshot is read before isScanning is cleared, and it decides where the code goes.
        // The create form wins if it is open alongside an edit. A form gets the scanned value in
        // both SKU and barcode. With no form open, the value becomes the search query.
        val state = _uiState.value
        _uiState.update { it.copy(isScanning = false) }
        when {
            state.showCreateForm -> {
                onSkuChange(value)
                onBarcodeChange(value)
            }
            state.editingProduct != null -> {
                onEditSkuChange(value)
                onEditBarcodeChange(value)
            }
            else -> _uiState.update { it.copy(searchQuery = value) }
        }
    }
}

/**
 * Keeps a saved value selectable when it is missing from the loaded names. Example: names [Kg,
 * Dona] with current "Litr" gives [Kg, Dona, Litr]. With current "" or "Kg", the list is
 * unchanged.
 */
fun namesIncludingCurrent(names: List<String>, currentValue: String): List<String> =
    if (currentValue.isNotEmpty() && currentValue !in names) names + currentValue else names

fun productRowInfo(product: ProductDto, stock: Map<UUID, StoreStockDto>): ProductRowInfo {
    // A product with no stock entry shows as "0".
    val qtyOnHand = stock[product.id]?.qtyOnHand ?: "0"
    return ProductRowInfo(
        stockDisplay = formatQuantity(qtyOnHand),
        isLowStock = run {
            // An unparsable quantity counts as zero, and a missing or unparsable threshold means
            // the product is never low. BigDecimal comparison ignores scale and is strict: qty "3"
            // with threshold "5" is low, but "5.0" against "5" is not.
            val qty     = qtyOnHand.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val minimum = product.lowStockThreshold?.toBigDecimalOrNull()
            minimum != null && qty < minimum
        },
    )
}
