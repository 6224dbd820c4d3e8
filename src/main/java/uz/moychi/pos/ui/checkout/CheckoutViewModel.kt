/*
 * Keeps the checkout screen's state in a single state flow and moves it through a
 * browse-then-payment wizard. The catalog loads once at construction through load(). Cart edits
 * then rebuild the cart list inside update blocks, matching lines by product id. proceedToPayment
 * checks quantities, creates an idempotency key and prefills the payment fields. submitSale acts
 * only while that key exists; it builds payment entries from the fields and launches the
 * submission in viewModelScope. backToBrowse and newSale clear the key, so each visit to the
 * payment step gets a fresh one.
 */
package uz.moychi.pos.ui.checkout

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
import uz.moychi.pos.api.generated.models.PaymentDto
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.data.catalog.CatalogRepository
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.sales.SalesRepository

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    private val catalogRepository: CatalogRepository,
    internal val salesRepository: SalesRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(CheckoutUiState())
    val uiState: StateFlow<CheckoutUiState> = _uiState.asStateFlow()

    /**
     * Set only by proceedToPayment and cleared by backToBrowse and newSale; while it is null,
     * submitSale returns without changing state.
     */
    private var idempotencyKey: String? = null

    init {
        load()
    }

    fun load() {
        // Clears the previous error before the request, so a retry does not keep showing old
        // failure text.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            // Both branches clear isLoading, and a failure leaves any products already in state
            // untouched.
            when (val r = catalogRepository.listProducts()) {
                is ApiResult.Success ->
                    _uiState.update { it.copy(isLoading = false, products = r.data) }
                is ApiResult.Failure ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = r.message) }
            }
        }
    }

    // Products browse
    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun selectCategory(category: String?) = _uiState.update { it.copy(selectedCategory = category) }

    fun addToCart(product: ProductDto) {
        _uiState.update { s ->
            val existing = s.cart.find { it.product.id == product.id }
            val newCart = if (existing != null) {
                s.cart.map { line ->
                    if (line.product.id == product.id) {
                        // Quantities are stored as strings, so "1.5" becomes "2.5" and "1" becomes
                        // "2".
                        line.copy(qty = (BigDecimal(line.qty) + BigDecimal.ONE).toPlainString())
                    } else line
                }
            } else {
                s.cart + CartLine(product = product, qty = "1")
            }
            s.copy(cart = newCart, errorMessage = null)
        }
    }

    fun decrement(productId: UUID) {
        _uiState.update { s ->
            val existing = s.cart.find { it.product.id == productId } ?: return@update s
            // A qty that cannot be parsed counts as zero, so its line is dropped: qty "1" gives 0
            // and removes the line, while "3" gives "2".
            val newQty = (existing.qty.toBigDecimalOrNull() ?: BigDecimal.ZERO) - BigDecimal.ONE
            val newCart = if (newQty <= BigDecimal.ZERO) {
                s.cart.filterNot { it.product.id == productId }
            } else {
                s.cart.map { line ->
                    if (line.product.id == productId) {
                        line.copy(qty = newQty.toPlainString())
                    } else line
                }
            }
            s.copy(cart = newCart, errorMessage = null)
        }
    }

    fun removeFromCart(productId: UUID) {
        _uiState.update { s -> s.copy(cart = s.cart.filterNot { it.product.id == productId }) }
    }

    /** Set qty. Empty, invalid or non-positive values remove the line. */
    fun setQty(productId: UUID, value: String) {
        _uiState.update { s ->
            val clean = value.replace(',', '.')
            val qty = clean.toBigDecimalOrNull()
            // Inputs such as "", "abc", "0" or "-1" remove the line rather than being stored.
            val newCart = if (qty == null || qty <= BigDecimal.ZERO) {
                s.cart.filterNot { it.product.id == productId }
            } else {
                s.cart.map { line ->
                    if (line.product.id == productId) line.copy(qty = clean) else line
                }
            }
            s.copy(cart = newCart, errorMessage = null)
        }
    }

    // Wizard navigation
    fun proceedToPayment() {
        val s = _uiState.value
        // With an empty cart there is no step change, no error and no new key.
        if (s.cart.isEmpty()) return
        // Validate qtys.
        for (ln in s.cart) {
            // A qty that cannot be parsed counts as zero, so any such line blocks the whole
            // transition and shows the localized error.
            val q = ln.qty.toBigDecimalOrNull() ?: BigDecimal.ZERO
            if (q <= BigDecimal.ZERO) {
                _uiState.update { it.copy(errorMessage = context.getString(R.string.error_checkout_invalid_qty)) }
                return
            }
        }
        // A new key is made each time the payment step is entered and stays the same across
        // repeated submitSale calls on that step.
        idempotencyKey = UUID.randomUUID().toString()
        _uiState.update {
            it.copy(
                step = CheckoutStep.PAYMENT,
                selectedMethod = PaymentMethodChoice.CASH,
                isSplit = false,
                cashAmount = it.previewTotal.toPlainString(),
                cardAmount = "0",
                errorMessage = null,
            )
        }
    }

    fun backToBrowse() {
        idempotencyKey = null
        _uiState.update { it.copy(step = CheckoutStep.BROWSE, errorMessage = null) }
    }

    fun selectMethod(method: PaymentMethodChoice) {
        _uiState.update { it.copy(selectedMethod = method, errorMessage = null) }
    }

    fun toggleSplit() {
        _uiState.update { s ->
            if (s.isSplit) {
                // Turning split off keeps the typed amounts, but non-split submission ignores them
                // and pays previewTotal.
                s.copy(isSplit = false, errorMessage = null)
            } else {
                // Prefill: put the full total into the currently-selected method.
                val cash = if (s.selectedMethod == PaymentMethodChoice.CASH) s.previewTotal.toPlainString() else "0"
                val card = if (s.selectedMethod == PaymentMethodChoice.CARD) s.previewTotal.toPlainString() else "0"
                s.copy(isSplit = true, cashAmount = cash, cardAmount = card, errorMessage = null)
            }
        }
    }

    fun onCashAmountChange(amount: String) = _uiState.update { it.copy(cashAmount = amount) }
    fun onCardAmountChange(amount: String) = _uiState.update { it.copy(cardAmount = amount) }

    fun submitSale() {
        val s = _uiState.value
        // A key exists only after proceedToPayment, so calls made outside the payment step do
        // nothing.
        val key = idempotencyKey ?: return

        val payments: List<PaymentDto> = if (s.isSplit) {
            // Blank fields count as "0", and text that cannot be parsed gives null. For example,
            // cash "30000" with a blank card field produces one cash payment of 30000.
            val cash = (s.cashAmount.ifBlank { "0" }).toBigDecimalOrNull()
            val card = (s.cardAmount.ifBlank { "0" }).toBigDecimalOrNull()
            // Rejected if either field cannot be parsed or both are non-positive; the amounts are
            // not compared with previewTotal here.
            if (cash == null || card == null || (cash <= BigDecimal.ZERO && card <= BigDecimal.ZERO)) {
                _uiState.update { it.copy(errorMessage = context.getString(R.string.error_checkout_invalid_amount)) }
                return
            }
            buildList {
                // Only positive amounts become payment entries, so a zero or negative side is left
                // out.
                if (cash > BigDecimal.ZERO) {
                    add(PaymentDto(method = PaymentDto.Method.cash, amount = cash.toPlainString()))
                }
                if (card > BigDecimal.ZERO) {
                    add(PaymentDto(method = PaymentDto.Method.card, amount = card.toPlainString()))
                }
            }
        } else {
            val method = if (s.selectedMethod == PaymentMethodChoice.CASH) {
                PaymentDto.Method.cash
            } else {
                PaymentDto.Method.card
            }
            // Non-split mode pays the whole previewTotal with the selected method and ignores the
            // typed amounts.
            listOf(PaymentDto(method = method, amount = s.previewTotal.toPlainString()))
        }

        // Set before launching, and the launched block gets the state snapshot taken when this
        // method started, the built payments, this view model and the key.
        _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        // Submits the sale in the background.
        viewModelScope.launch(block = SubmitSaleBlock(s, payments, this, key))
    }

    fun newSale() {
        // Clearing the key forces a fresh one on the next proceedToPayment. Products and
        // selectedCategory are kept, so the catalog is not reloaded.
        idempotencyKey = null
        _uiState.update {
            it.copy(
                step = CheckoutStep.BROWSE,
                cart = emptyList(),
                receipt = null,
                errorMessage = null,
                selectedMethod = PaymentMethodChoice.CASH,
                isSplit = false,
                cashAmount = "",
                cardAmount = "",
                searchQuery = "",
            )
        }
    }
}
