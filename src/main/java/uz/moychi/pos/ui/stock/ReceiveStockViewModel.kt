/*
 * Drives a stock-receiving screen by loading stock, receipts, products and categories from three
 * repositories into one immutable ReceiveStockUiState published as a StateFlow, and by switching
 * it between list, create and detail modes. Each public handler changes that state by calling
 * update with a copy. A receipt is built across CART and BROWSE steps from ReceiptLineForm rows
 * whose quantity and cost stay raw text until submitReceipt checks them and hands off to
 * SubmitReceiptBlock. Confirming or voiding a receipt swaps the returned receipt into the list by
 * id, then reloads stock, while top-level helpers compute low-stock flags and rounded totals with
 * BigDecimal.
 */
package uz.moychi.pos.ui.stock

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.ReceiptLineResponseDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.data.catalog.CatalogRepository
import uz.moychi.pos.data.categories.CategoriesRepository
import uz.moychi.pos.data.inventory.InventoryRepository
import uz.moychi.pos.data.net.ApiResult

@HiltViewModel
class ReceiveStockViewModel @Inject constructor(
    internal val inventoryRepository: InventoryRepository,
    private val catalogRepository: CatalogRepository,
    private val categoriesRepository: CategoriesRepository,
    @param:ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Holds the whole screen state; writers go through update, which applies each change to the
     * latest value so results from concurrent coroutines are not lost.
     */
    internal val _uiState = MutableStateFlow(ReceiveStockUiState())
    val uiState: StateFlow<ReceiveStockUiState> = _uiState.asStateFlow()

    init {
        // Loading starts at construction, so the screen gets data without an explicit call.
        load()
    }

    fun load() {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // The four calls run one after another, each awaited before the next starts.
            val stockResult = inventoryRepository.listStock()
            val receiptsResult = inventoryRepository.listReceipts()
            val productsResult = catalogRepository.listProducts()
            val categoriesResult = categoriesRepository.list()
            // Categories are left out here, so a categories failure shows no message; when several
            // calls fail, only the first message in list order appears, e.g. the stock message
            // wins over the products message.
            val anyError = listOf(stockResult, receiptsResult, productsResult)
                .filterIsInstance<ApiResult.Failure>()
                .firstOrNull()
                ?.message
            // A failed call keeps that field's previous value, so a failed reload does not blank
            // lists that were already loaded.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    stock = (stockResult as? ApiResult.Success)?.data ?: it.stock,
                    receipts = (receiptsResult as? ApiResult.Success)?.data ?: it.receipts,
                    products = (productsResult as? ApiResult.Success)?.data ?: it.products,
                    categories = (categoriesResult as? ApiResult.Success)?.data
                        ?.sortedWith(CategoryNameComparator())
                        ?: it.categories,
                    errorMessage = anyError,
                )
            }
        }
    }

    // --- Imzo 1: mavjud mahsulotlar ---
    fun onStockCategoryFilterChange(category: String?) {
        _uiState.update { it.copy(selectedStockCategory = category) }
    }

    fun onSearchQueryChange(value: String) {
        _uiState.update { it.copy(searchQuery = value) }
    }

    // --- Imzo 2: kirim yaratish ---
    fun onReceiveCategoryFilterChange(category: String?) {
        _uiState.update { it.copy(selectedReceiveCategory = category) }
    }

    /**
     * Clears search, filter, supplier and lines so a new receipt never starts with leftovers, and
     * opens on the CART step.
     */
    fun startCreate() {
        _uiState.update {
            it.copy(
                mode = ReceiveStockMode.CREATE,
                createStep = ReceiveCreateStep.CART,
                searchQuery = "",
                selectedReceiveCategory = null,
                supplier = "",
                lines = emptyList(),
                errorMessage = null,
            )
        }
    }

    /**
     * Lines and supplier stay in state after cancelling; only the next startCreate clears them.
     */
    fun cancelCreate() {
        _uiState.update { it.copy(mode = ReceiveStockMode.LIST, errorMessage = null) }
    }

    fun openProductPicker() {
        _uiState.update { it.copy(createStep = ReceiveCreateStep.BROWSE, errorMessage = null) }
    }

    fun closeProductPicker() {
        _uiState.update { it.copy(createStep = ReceiveCreateStep.CART, errorMessage = null) }
    }

    fun showReceiptDetail(receiptId: String) {
        _uiState.update {
            it.copy(mode = ReceiveStockMode.DETAIL, selectedReceiptId = receiptId, errorMessage = null)
        }
    }

    fun closeReceiptDetail() {
        _uiState.update { it.copy(mode = ReceiveStockMode.LIST, selectedReceiptId = null, errorMessage = null) }
    }

    fun onSupplierChange(value: String) {
        _uiState.update { it.copy(supplier = value) }
    }

    /** Mahsulotni yuk qatoriga qo'shadi (allaqachon bor bo'lsa — qatorlarni o'zgartirmaydi). */
    fun addLine(product: ProductDto) {
        // Whether or not the product was added, the step returns to CART and the error is cleared.
        _uiState.update { state ->
            val lines = if (state.lines.any { it.product.id == product.id }) {
                state.lines
            } else {
                state.lines + ReceiptLineForm(product = product)
            }
            state.copy(lines = lines, createStep = ReceiveCreateStep.CART, errorMessage = null)
        }
    }

    /**
     * The text is stored unparsed so partial input such as "1." is kept; rows are matched by
     * product id, which addLine keeps unique.
     */
    fun updateQty(productId: UUID, value: String) {
        _uiState.update { state ->
            state.copy(lines = state.lines.map {
                if (it.product.id == productId) it.copy(qtyPurchaseUnit = value) else it
            })
        }
    }

    fun updateCost(productId: UUID, value: String) {
        _uiState.update { state ->
            state.copy(lines = state.lines.map {
                if (it.product.id == productId) it.copy(unitCost = value) else it
            })
        }
    }

    /**
     * An id with no matching row leaves the lines unchanged.
     */
    fun removeLine(productId: UUID) {
        _uiState.update { state ->
            state.copy(lines = state.lines.filterNot { it.product.id == productId })
        }
    }

    fun submitReceipt() {
        // This snapshot is both validated and passed to SubmitReceiptBlock, so edits made after
        // this call are not sent.
        val state = _uiState.value
        if (state.lines.isEmpty()) {
            _uiState.update { it.copy(errorMessage = context.getString(R.string.error_stock_missing_lines)) }
            return
        }
        // Both fields must parse as BigDecimal, e.g. "2.5" passes but "2,5" fails and blocks the
        // whole receipt.
        if (state.lines.any { line ->
                line.qtyPurchaseUnit.toBigDecimalOrNull() == null || line.unitCost.toBigDecimalOrNull() == null
            }
        ) {
            _uiState.update { it.copy(errorMessage = context.getString(R.string.error_stock_invalid_lines)) }
            return
        }
        // isSaving is raised here, before the coroutine is launched.
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch(block = SubmitReceiptBlock(state, this))
    }

    fun confirmReceipt(receiptId: String) {
        // confirmingReceiptId marks which receipt is busy; both outcomes below reset it to null.
        _uiState.update { it.copy(confirmingReceiptId = receiptId, errorMessage = null) }
        viewModelScope.launch {
            when (val result = inventoryRepository.confirmReceipt(receiptId)) {
                is ApiResult.Failure -> {
                    _uiState.update { it.copy(confirmingReceiptId = null, errorMessage = result.message) }
                    // Returning here skips the stock reload when the confirm call fails.
                    return@launch
                }
                is ApiResult.Success -> _uiState.update {
                    // Only a receipt already in the list is replaced; after this, a failed stock
                    // reload is ignored and the old stock stays.
                    it.copy(
                        confirmingReceiptId = null,
                        receipts = it.receipts.map { r -> if (r.id == result.data.id) result.data else r },
                    )
                }
            }
            // Zaxira ro'yxatini yangilash.
            when (val stock = inventoryRepository.listStock()) {
                is ApiResult.Success -> _uiState.update { it.copy(stock = stock.data) }
                is ApiResult.Failure -> Unit
            }
        }
    }

    fun voidReceipt(receiptId: String) {
        // Works like confirmReceipt but tracks voidingReceiptId and calls voidReceipt.
        _uiState.update { it.copy(voidingReceiptId = receiptId, errorMessage = null) }
        viewModelScope.launch {
            when (val result = inventoryRepository.voidReceipt(receiptId)) {
                is ApiResult.Failure -> {
                    _uiState.update { it.copy(voidingReceiptId = null, errorMessage = result.message) }
                    return@launch
                }
                is ApiResult.Success -> _uiState.update {
                    it.copy(
                        voidingReceiptId = null,
                        receipts = it.receipts.map { r -> if (r.id == result.data.id) result.data else r },
                    )
                }
            }
            // Zaxira ro'yxatini yangilash.
            when (val stock = inventoryRepository.listStock()) {
                is ApiResult.Success -> _uiState.update { it.copy(stock = stock.data) }
                is ApiResult.Failure -> Unit
            }
        }
    }
}

/**
 * A row counts as low only when its product is found and has a parsable threshold, and on-hand is
 * strictly below it, e.g. threshold "5" with qtyOnHand "5" is not low but "4.9" is; unparsable
 * on-hand counts as zero.
 */
internal fun StoreStockDto.stockRowIsLow(
    productsById: Map<UUID, ProductDto>,
): Boolean {
    val threshold = productsById[productId]?.lowStockThreshold?.toBigDecimalOrNull() ?: return false
    val onHand = qtyOnHand.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return onHand < threshold
}

/**
 * An unparsable quantity or cost counts as zero, and the product is rounded to a whole number
 * HALF_UP, e.g. "2.5" × "3.3" = 8.25 gives 8 and "1.5" × "1" gives 2.
 */
internal fun receiptLineTotal(qtyPurchaseUnit: String, unitCost: String): BigDecimal {
    val qty = qtyPurchaseUnit.toBigDecimalOrNull() ?: BigDecimal.ZERO
    val cost = unitCost.toBigDecimalOrNull() ?: BigDecimal.ZERO
    return qty.multiply(cost).setScale(0, RoundingMode.HALF_UP)
}

/**
 * Each line is rounded before summing, so the total matches the shown line totals, e.g. two lines
 * of 0.5 give 1 + 1 = 2, not 1.
 */
internal fun receiptTotal(lines: List<ReceiptLineResponseDto>): BigDecimal =
    lines.fold(BigDecimal.ZERO) { acc, line ->
        acc.add(receiptLineTotal(line.qtyPurchaseUnit, line.unitCost))
    }
