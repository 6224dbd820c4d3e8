/*
 * Runs a three-step sale flow, browse, payment and receipt, chosen by the step field of
 * CheckoutViewModel's uiState. Browse shows search, category chips derived from the loaded
 * products, a product grid and a cart bar, with the quantity-edit dialog held in local remembered
 * state. Payment shows the preview total, either a single cash or card choice or split cash and
 * card amounts, and a confirm button that is disabled while a submission runs. Receipt shows the
 * finished sale and offers a new one. Every change goes through view-model calls, and the
 * composables here only read state.
 */
package uz.moychi.pos.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.math.BigDecimal
import java.util.UUID
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.SaleDto
import uz.moychi.pos.ui.common.EmptyState
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.common.formatQuantity

/**
 * Entry composable for the checkout flow. It picks the back behaviour and title from the current
 * step, then delegates the body to one content composable.
 */
@Composable
fun CheckoutScreen(
    onBack: () -> Unit,
    viewModel: CheckoutViewModel = hiltViewModel(),
) {
    // Each emission of uiState recomposes the screen, so the step, the cart and any errors shown
    // always come from the latest state.
    val uiState by viewModel.uiState.collectAsState()
    // remember(viewModel) creates this callback once per view-model instance, so recompositions
    // reuse the same object rather than building a new one.
    val onNavIconClick = remember(viewModel) { CheckoutScreenBackToBrowse(viewModel) }
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // During PAYMENT the arrow uses the remembered view-model callback. During BROWSE
                // and RECEIPT it calls onBack and leaves the screen.
                IconButton(
                    onClick = if (uiState.step == CheckoutStep.PAYMENT) onNavIconClick else onBack,
                    modifier = Modifier.offset(x = (-12).dp),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
                }
                // The title follows the step; the when is exhaustive over the three CheckoutStep
                // values.
                Text(
                    text = stringResource(
                        when (uiState.step) {
                            CheckoutStep.BROWSE -> R.string.checkout_title_checkout
                            CheckoutStep.PAYMENT -> R.string.checkout_title_payment
                            CheckoutStep.RECEIPT -> R.string.checkout_title_receipt
                        },
                    ),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The error banner sits above the step content and shows in every step while
            // errorMessage is non-null.
            uiState.errorMessage?.let { msg ->
                ErrorBanner(msg, Modifier.padding(16.dp))
            }
            // Exactly one step's content is composed. In RECEIPT with a null receipt, the let
            // renders nothing below the banner.
            when (uiState.step) {
                CheckoutStep.BROWSE -> BrowseContent(uiState, viewModel)
                CheckoutStep.PAYMENT -> PaymentContent(uiState, viewModel)
                CheckoutStep.RECEIPT -> uiState.receipt?.let { ReceiptContent(it, viewModel) }
            }
        }
    }
}

/**
 * The quantity dialog is driven by two remembered states: a non-null editingQtyProductId opens it,
 * and qtyInput holds the typed text. Both are owned here rather than by the view model.
 */
@Composable
private fun BrowseContent(uiState: CheckoutUiState, viewModel: CheckoutViewModel) {
    val editingQtyProductId = remember { mutableStateOf<UUID?>(null) }
    val qtyInput = remember { mutableStateOf("") }
    // The grid uses the filtered visibleProducts, while the chips below come from the full
    // products list. This keeps every chip visible even when a search narrows the grid.
    val products = uiState.visibleProducts
    // Uncategorised products are dropped, and duplicates are removed before sorting. For example,
    // "Tea", null, "Bread", "Tea" becomes "Bread", "Tea".
    val categories = uiState.products.mapNotNull { it.category }.distinct().sorted()
    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = uiState.searchQuery,
            onValueChange = viewModel::onSearchQueryChange,
            placeholder = { Text(stringResource(R.string.checkout_search_hint)) },
            leadingIcon = { Icon(Icons.Filled.Search, null) },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
        )
        // With no categorised products at all, the whole chip row, including the All chip, is
        // omitted.
        if (categories.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The All chip is selected when no category is chosen, and tapping it passes null
                // to clear the filter.
                FilterChip(
                    selected = uiState.selectedCategory == null,
                    onClick = { viewModel.selectCategory(null) },
                    label = { Text(stringResource(R.string.category_filter_all)) },
                )
                categories.forEach { category ->
                    FilterChip(
                        selected = uiState.selectedCategory == category,
                        onClick = { viewModel.selectCategory(category) },
                        label = { Text(category) },
                    )
                }
            }
        }
        when {
            // The order matters. Loading comes first, then an empty catalog, then a search or
            // filter with no matches. Each branch takes weight(1f) so the cart bar stays pinned
            // below it.
            uiState.isLoading -> FullScreenLoading(Modifier.weight(1f))
            uiState.products.isEmpty() -> EmptyState(
                stringResource(R.string.checkout_catalog_empty),
                Icons.Filled.Inventory2,
                Modifier.weight(1f),
            )
            products.isEmpty() -> EmptyState(
                stringResource(R.string.checkout_search_empty),
                Icons.Filled.Search,
                Modifier.weight(1f),
            )
            else -> LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 128.dp),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items are keyed by product id and span one column each. GridCells.Adaptive fits
                // as many columns of at least 128dp as the width allows. For example, 328dp of
                // usable width gives two columns, because three would need 3×128 + 2×10 = 404dp.
                items(
                    count = products.size,
                    key = BrowseContentItemKey(
                        { (it as ProductDto).id },
                        products,
                    ),
                    span = BrowseContentItemSpan(
                        { GridItemSpan(1) },
                        products,
                    ),
                    contentType = BrowseContentItemContentType(
                        BrowseContentDefaultContentType,
                        products,
                    ),
                ) { index ->
                    BrowseProductItem(products, index, uiState, viewModel, editingQtyProductId, qtyInput)
                }
            }
        }
        // The cart bar is the last child after the weighted content, so it always sits at the
        // bottom of the column.
        CartBar(uiState, viewModel)
    }
    // The dialog is composed outside the Column and draws nothing until a product id is set.
    EditQtyDialog(editingQtyProductId, qtyInput, viewModel)
}

/**
 * Modal editor for one cart quantity. It reads and writes the caller's MutableState objects
 * directly, so closing the dialog means resetting the id to null.
 */
@Composable
private fun EditQtyDialog(
    editingQtyProductId: MutableState<UUID?>,
    qtyInput: MutableState<String>,
    viewModel: CheckoutViewModel,
) {
    // With no product selected the function returns before composing anything, which keeps the
    // dialog closed.
    val productId = editingQtyProductId.value ?: return
    // Confirming passes the raw text to setQty, leaving parsing to the view model, and then closes
    // the dialog whatever that call did. Dismissing or cancelling only clears the id and discards
    // the typed text.
    AlertDialog(
        onDismissRequest = { editingQtyProductId.value = null },
        title = { Text(stringResource(R.string.checkout_edit_qty_title)) },
        text = {
            OutlinedTextField(
                value = qtyInput.value,
                onValueChange = { qtyInput.value = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.setQty(productId, qtyInput.value)
                editingQtyProductId.value = null
            }) {
                // Confirm label; the click handler above runs setQty before closing.
                Text(stringResource(R.string.action_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { editingQtyProductId.value = null }) {
                // Cancel label; its handler only closes the dialog.
                Text(stringResource(R.string.action_cancel))
            }
        },
    )
}

/**
 * A grid tile for one product. Tapping anywhere on the tile calls onAdd. The quantity controls
 * appear only once the product is in the cart.
 */
@Composable
internal fun ProductTile(
    product: ProductDto,
    qty: BigDecimal,
    onAdd: () -> Unit,
    onDecrement: () -> Unit,
    onEditQty: () -> Unit,
) {
    // Kotlin's > on BigDecimal uses compareTo, so a quantity of 0.000 counts as not in the cart,
    // regardless of scale.
    val inCart = qty > BigDecimal.ZERO
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onAdd),
        shape = RoundedCornerShape(16.dp),
        color = if (inCart) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        },
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = product.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // product.price is passed to formatMoney as is, whereas BigDecimal totals elsewhere
            // are converted with toPlainString first.
            Text(
                text = formatMoney(product.price),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
            // The quantity uses toPlainString, so a value such as 1E+1 is shown as 10 rather than
            // in exponent form. Tapping the number calls onEditQty instead of onAdd.
            if (inCart) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The decrement button is a separate click target inside the clickable tile.
                    IconButton(onClick = onDecrement) {
                        DecrementIcon(product)
                    }
                    Text(
                        text = formatQuantity(qty.toPlainString()),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .clickable(onClick = onEditQty)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}

/**
 * Bottom summary bar. With an empty cart it shows only a hint and returns early. The remembered
 * pay callback is created before that return.
 */
@Composable
private fun CartBar(uiState: CheckoutUiState, viewModel: CheckoutViewModel) {
    val onPay = remember(viewModel) { CartBarProceedToPayment(viewModel) }
    if (uiState.cart.isEmpty()) {
        Text(
            text = stringResource(R.string.checkout_empty_cart_hint),
            color = MaterialTheme.colorScheme.outline,
            fontSize = 14.sp,
            modifier = Modifier.padding(16.dp),
        )
        return
    }
    Surface(color = MaterialTheme.colorScheme.surfaceVariant) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The count shown is the cart's size, formatted into the localized item-count
                // string.
                Text(
                    text = stringResource(R.string.checkout_cart_item_count, uiState.cart.size),
                    fontSize = 13.sp,
                )
                // previewTotal is a BigDecimal, converted with toPlainString before formatMoney so
                // it never reaches formatting in exponent form.
                Text(
                    text = formatMoney(uiState.previewTotal.toPlainString()),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Button(onClick = onPay) {
                Text(stringResource(R.string.checkout_action_pay))
            }
        }
    }
}

/**
 * Payment step. The column scrolls so the split amount fields and the confirm button stay
 * reachable on short screens.
 */
@Composable
private fun PaymentContent(uiState: CheckoutUiState, viewModel: CheckoutViewModel) {
    val onConfirm = remember(viewModel) { PaymentContentSubmitSale(viewModel) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.checkout_total_to_charge),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = formatMoney(uiState.previewTotal.toPlainString()),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
        // The cash and card chips appear only in single-method mode. Split mode replaces them with
        // the two amount fields below.
        if (!uiState.isSplit) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = uiState.selectedMethod == PaymentMethodChoice.CASH,
                    onClick = { viewModel.selectMethod(PaymentMethodChoice.CASH) },
                    label = { Text(stringResource(R.string.payment_cash)) },
                )
                FilterChip(
                    selected = uiState.selectedMethod == PaymentMethodChoice.CARD,
                    onClick = { viewModel.selectMethod(PaymentMethodChoice.CARD) },
                    label = { Text(stringResource(R.string.payment_card)) },
                )
            }
        }
        // The whole row is the toggle target. The Switch gets a null onCheckedChange so it only
        // mirrors isSplit, and one tap flips the state once through toggleSplit.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toggleable(value = uiState.isSplit, onValueChange = { viewModel.toggleSplit() }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Switch(checked = uiState.isSplit, onCheckedChange = null)
            Text(stringResource(R.string.checkout_split_toggle))
        }
        if (uiState.isSplit) {
            Text(
                text = stringResource(R.string.checkout_payment_split_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            // The amount text goes to the view model unparsed on every keystroke. The card field
            // below follows the same pattern.
            OutlinedTextField(
                value = uiState.cashAmount,
                onValueChange = viewModel::onCashAmountChange,
                label = { Text(stringResource(R.string.payment_cash)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = uiState.cardAmount,
                onValueChange = viewModel::onCardAmountChange,
                label = { Text(stringResource(R.string.payment_card)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Disabled while isSubmitting, so a second tap cannot start another submission until the
        // first one finishes.
        Button(
            onClick = onConfirm,
            enabled = !uiState.isSubmitting,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
        ) {
            // The button label comes from the current uiState.
            ConfirmSaleLabel(uiState)
        }
    }
}

/**
 * Receipt step for a completed sale, showing the receipt number and total and offering to start a
 * new sale.
 */
@Composable
private fun ReceiptContent(receipt: SaleDto, viewModel: CheckoutViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Icon(
            Icons.Filled.CheckCircle,
            null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(72.dp),
        )
        Text(
            text = stringResource(R.string.checkout_sale_complete),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )
        // receipt.receiptNo is inserted into the localized receipt-number string.
        Text(
            text = stringResource(R.string.checkout_receipt_number, receipt.receiptNo),
            fontSize = 18.sp,
        )
        Text(
            text = stringResource(R.string.checkout_total),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // receipt.total is passed to formatMoney directly, without the toPlainString conversion
        // used for the preview total.
        Text(
            text = formatMoney(receipt.total),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(R.string.checkout_void_later_hint),
            color = MaterialTheme.colorScheme.outline,
            fontSize = 13.sp,
        )
        // Starting a new sale is left entirely to the view model, which decides what state the
        // screen returns to.
        Button(onClick = viewModel::newSale, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_new_sale))
        }
    }
}
