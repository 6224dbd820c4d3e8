/*
 * Keeps the sales history screen's state in one StateFlow, and every method changes it by copying
 * the current value. On creation it starts following the role flow to keep isOwner current, then
 * runs one load. A load fetches sales, products and, for owners only, the store profile.
 * Selection, filter and error methods only set fields. Voiding calls the repository and, on
 * success, marks the matching sale void in the local list without reloading.
 */
package uz.moychi.pos.ui.saleshistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.data.auth.TokenStore
import uz.moychi.pos.data.catalog.CatalogRepository
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.sales.SalesRepository
import uz.moychi.pos.data.store.StoreRepository

@HiltViewModel
class SalesHistoryViewModel @Inject constructor(
    private val salesRepository: SalesRepository,
    private val catalogRepository: CatalogRepository,
    private val storeRepository: StoreRepository,
    private val tokenStore: TokenStore,
) : ViewModel() {
    /**
     * This is the only writable copy of the state; the uiState below exposes it read-only.
     */
    private val _uiState = MutableStateFlow(SalesHistoryUiState())
    val uiState: StateFlow<SalesHistoryUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collects in its own coroutine, so the load() call below starts without waiting for
            // role changes.
            tokenStore.roleFlow.collect { role ->
                _uiState.update { it.copy(isOwner = role == "owner") }
            }
        }
        load()
    }

    fun load() {
        // Clears any earlier error so that a stale message is not shown during a retry.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // The three requests run one after another, not in parallel.
            val salesResult = salesRepository.listSales()
            val productsResult = catalogRepository.listProducts()
            // Only owners may read the store profile
            val storeResult = if (tokenStore.roleFlow.first() == "owner") storeRepository.getProfile() else null

            // Only the sales result decides success; a failed product or store fetch leaves the
            // earlier values in place.
            when (salesResult) {
                is ApiResult.Success -> {
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            sales = salesResult.data,
                            productNameById = if (productsResult is ApiResult.Success) {
                                // Keys are id strings; if two products share an id, associate
                                // keeps the later name.
                                productsResult.data.associate { it.id.toString() to it.name }
                            } else {
                                state.productNameById
                            },
                            storeName = (storeResult as? ApiResult.Success)?.data?.name ?: state.storeName,
                        )
                    }
                }
                is ApiResult.Failure -> _uiState.update {
                    // On failure the earlier sales list stays on screen, with the error message
                    // beside it.
                    it.copy(isLoading = false, errorMessage = salesResult.message)
                }
            }
        }
    }

    fun showSaleDetail(saleId: String) {
        _uiState.update { it.copy(selectedSaleId = saleId) }
    }

    fun showError(message: String) {
        _uiState.update { it.copy(errorMessage = message) }
    }

    fun selectFilter(filter: DateRangeFilter) {
        _uiState.update { it.copy(selectedFilter = filter) }
    }

    fun closeSaleDetail() {
        _uiState.update { it.copy(selectedSaleId = null) }
    }

    fun voidSale(saleId: String) {
        // Marks which sale is being voided.
        _uiState.update { it.copy(voidingSaleId = saleId, errorMessage = null) }
        viewModelScope.launch {
            // On success the list is patched in place by comparing sale.id.toString() with saleId,
            // so saleId must use that same string form.
            when (val voidResult = salesRepository.voidSale(saleId)) {
                is ApiResult.Success -> _uiState.update { state ->
                    state.copy(
                        voidingSaleId = null,
                        sales = state.sales.map { sale ->
                            if (sale.id.toString() == saleId) sale.copy(status = SaleDto.Status.void_) else sale
                        },
                    )
                }
                is ApiResult.Failure -> _uiState.update {
                    // Clears the in-progress marker on both outcomes.
                    it.copy(voidingSaleId = null, errorMessage = voidResult.message)
                }
            }
        }
    }
}
