/*
 * The stock screen, driven wholly by ReceiveStockViewModel.uiState. It has three modes: LIST with
 * On-hand and Receipts tabs, CREATE with a BROWSE product-picker step and a cart form, and DETAIL
 * for one receipt. Composables here only read state and forward every action to a ViewModel
 * method; the ViewModel updates uiState, and the screen recomposes. Local UI state is limited to
 * the selected tab and the void-confirmation flag. Money totals come from receiptTotal and
 * receiptLineTotal as decimals, and receipt times are shown in Tashkent time.
 */
package uz.moychi.pos.ui.stock

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.ReceiptDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.ui.common.CategoryFilterBar
import uz.moychi.pos.ui.common.EmptyState
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.OutlinedDangerButton
import uz.moychi.pos.ui.common.PickerEntityCardFill
import uz.moychi.pos.ui.common.formatMoney
import uz.moychi.pos.ui.common.formatQuantity

/**
 * Two-digit day and month, four-digit year, then 24-hour hours and minutes with no seconds; it is
 * used only by receivedAtText.
 */
private val RECEIVED_AT_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

@Composable
fun ReceiveStockScreen(
    onBack: () -> Unit,
    viewModel: ReceiveStockViewModel = hiltViewModel(),
) {
    // Every new uiState emission recomposes this whole screen, and each branch below picks its
    // content from that single snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // Remembered at screen level, so the chosen tab survives a trip into CREATE or DETAIL and
    // back, but resets to ON_HAND when the screen leaves composition.
    var tab by remember { mutableStateOf(StockTab.ON_HAND) }
    // Copied into a local val because uiState is a delegated property, so a null check on
    // uiState.selectedReceipt could not smart-cast it; the local lets the DETAIL branch below pass
    // a non-null ReceiptDto.
    val selectedReceipt = uiState.selectedReceipt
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
                // The back action depends on where the user is. DETAIL closes the detail, LIST
                // leaves the screen, and the remaining case is CREATE: the BROWSE step closes the
                // picker and returns to the cart, and any other step cancels creation. Mode is
                // checked first, so createStep is consulted only in CREATE.
                IconButton(
                    onClick = when {
                        uiState.mode == ReceiveStockMode.DETAIL -> viewModel::closeReceiptDetail
                        uiState.mode == ReceiveStockMode.LIST -> onBack
                        uiState.createStep == ReceiveCreateStep.BROWSE -> viewModel::closeProductPicker
                        else -> viewModel::cancelCreate
                    },
                    modifier = Modifier.offset(x = (-12).dp),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
                }
                // The title takes the remaining width through weight, which pushes the Add button
                // to the end of the bar.
                Text(
                    text = stringResource(
                        when (uiState.mode) {
                            ReceiveStockMode.LIST -> R.string.stock_title
                            ReceiveStockMode.CREATE -> R.string.stock_title_new_receipt
                            ReceiveStockMode.DETAIL -> R.string.stock_receipt_detail_title
                        },
                    ),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                // Creating a receipt starts only from the list; the other modes show no Add
                // button.
                if (uiState.mode == ReceiveStockMode.LIST) {
                    IconButton(onClick = viewModel::startCreate) {
                        Icon(Icons.Filled.Add, stringResource(R.string.stock_new_receipt_cd))
                    }
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The banner sits above whatever branch follows, so an error stays visible during
            // loading and in every mode.
            uiState.errorMessage?.let { msg ->
                ErrorBanner(msg, Modifier.padding(16.dp))
            }
            when {
                // Loading wins over every mode, so no list or form is shown until it clears. The
                // BROWSE case must come before the general CREATE case, or the cart would always
                // be shown.
                uiState.isLoading -> FullScreenLoading()
                uiState.mode == ReceiveStockMode.CREATE && uiState.createStep == ReceiveCreateStep.BROWSE ->
                    ReceiveBrowseContent(uiState, viewModel)
                uiState.mode == ReceiveStockMode.CREATE -> ReceiveCartContent(uiState, viewModel)
                // DETAIL without a selected receipt falls through to the else branch and shows the
                // tabbed list.
                uiState.mode == ReceiveStockMode.DETAIL && selectedReceipt != null ->
                    ReceiptDetailContent(selectedReceipt, uiState, viewModel)
                else -> {
                    // The selected index is the enum ordinal, so the Tab calls below must stay in
                    // the order the StockTab values are declared.
                    TabRow(selectedTabIndex = tab.ordinal) {
                        Tab(
                            selected = tab == StockTab.ON_HAND,
                            onClick = { tab = StockTab.ON_HAND },
                            text = { Text(stringResource(R.string.stock_on_hand_header)) },
                        )
                        Tab(
                            selected = tab == StockTab.RECEIPTS,
                            onClick = { tab = StockTab.RECEIPTS },
                            text = {
                                BadgedBox(
                                    badge = {
                                        if (uiState.draftReceiptsCount > 0) {
                                            // The badge appears only when there is at least one
                                            // draft receipt and shows the exact count, for example
                                            // 3.
                                            Badge { Text(uiState.draftReceiptsCount.toString()) }
                                        }
                                    },
                                ) {
                                    Text(stringResource(R.string.stock_receipts_header))
                                }
                            },
                        )
                    }
                    // Only the active tab's content is composed; switching tabs discards the other
                    // list and its scroll position.
                    when (tab) {
                        StockTab.ON_HAND -> OnHandTabContent(uiState, viewModel)
                        StockTab.RECEIPTS -> ReceiptsTabContent(uiState, viewModel)
                    }
                }
            }
        }
    }
}

/**
 * The On-hand tab has its own category selection, separate from the picker's, so filtering stock
 * does not change the filter used while adding products.
 */
@Composable
private fun OnHandTabContent(uiState: ReceiveStockUiState, viewModel: ReceiveStockViewModel) {
    Column(modifier = Modifier.fillMaxSize().padding(top = 12.dp)) {
        CategoryFilterBar(
            categories = uiState.categories,
            selected = uiState.selectedStockCategory,
            onSelect = viewModel::onStockCategoryFilterChange,
        )
        // visibleStock already comes filtered from the ViewModel; this composable applies no
        // filtering of its own.
        val rows = uiState.visibleStock
        // An empty list, whether nothing is stocked or nothing matches the category, shows the
        // empty state in the weighted area under the filter bar.
        if (rows.isEmpty()) {
            EmptyState(stringResource(R.string.stock_empty), Icons.Filled.Inventory2, Modifier.weight(1f))
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Rows are keyed by productId, which the lambda reads after casting each row to
                // StoreStockDto. LazyColumn rejects duplicate keys, so each product may appear at
                // most once in visibleStock.
                items(
                    count = rows.size,
                    key = OnHandTabContentItemKey(
                        { (it as StoreStockDto).productId },
                        rows,
                    ),
                    contentType = OnHandTabContentItemContentType(
                        OnHandTabContentDefaultContentType,
                        rows,
                    ),
                    itemContent = onHandTabContentItem(
                        rows,
                        uiState,
                    ),
                )
            }
        }
    }
}

/**
 * The Receipts tab. Unlike the other lists, it has no filter bar.
 */
@Composable
private fun ReceiptsTabContent(uiState: ReceiveStockUiState, viewModel: ReceiveStockViewModel) {
    val receipts = uiState.receipts
    // With no receipts it shows the empty state and returns early, so no LazyColumn is composed.
    if (receipts.isEmpty()) {
        EmptyState(stringResource(R.string.stock_receipts_empty), Icons.AutoMirrored.Filled.ReceiptLong)
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Receipts are keyed by their id. The ViewModel is passed to the item builder because each
        // row can open the detail view or confirm a draft.
        items(
            count = receipts.size,
            key = ReceiptsTabContentItemKey(
                { (it as ReceiptDto).id },
                receipts,
            ),
            contentType = ReceiptsTabContentItemContentType(
                ReceiptsTabContentDefaultContentType,
                receipts,
            ),
            itemContent = receiptsTabContentItem(
                receipts,
                uiState,
                viewModel,
            ),
        )
    }
}

/**
 * The product picker for a new receipt: the search text and the picker's own category feed
 * filteredProducts, which the ViewModel computes.
 */
@Composable
private fun ReceiveBrowseContent(uiState: ReceiveStockUiState, viewModel: ReceiveStockViewModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = uiState.searchQuery,
            onValueChange = viewModel::onSearchQueryChange,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(stringResource(R.string.catalog_search_placeholder)) },
            leadingIcon = { Icon(Icons.Filled.Search, null) },
            singleLine = true,
        )
        CategoryFilterBar(
            categories = uiState.categories,
            selected = uiState.selectedReceiveCategory,
            onSelect = viewModel::onReceiveCategoryFilterChange,
        )
        // Empty when the catalogue is empty or when the search and category together match
        // nothing; both cases show the same message.
        val products = uiState.filteredProducts
        if (products.isEmpty()) {
            EmptyState(stringResource(R.string.stock_products_empty), Icons.Filled.Inventory2, Modifier.weight(1f))
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Products are keyed by id, so ids must be unique in filteredProducts. The uiState
                // passed to the item builder lets it show which products are already in the cart.
                items(
                    count = products.size,
                    key = ReceiveBrowseContentItemKey(
                        { (it as ProductDto).id },
                        products,
                    ),
                    contentType = ReceiveBrowseContentItemContentType(
                        ReceiveBrowseContentDefaultContentType,
                        products,
                    ),
                    itemContent = receiveBrowseContentItem(
                        products,
                        uiState,
                        viewModel,
                    ),
                )
            }
        }
    }
}

/**
 * The cart form is a scrolling Column, not a lazy list, so every line is composed at once and
 * shares one scroll with the supplier field and submit button.
 */
@Composable
private fun ReceiveCartContent(uiState: ReceiveStockUiState, viewModel: ReceiveStockViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header shows how many lines the draft has, counting zero as well.
        Text(
            text = stringResource(R.string.stock_lines_count, uiState.lines.size),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        // The hint only explains an empty cart. The submit button below depends only on isSaving,
        // so rejecting an empty receipt is up to submitReceipt.
        if (uiState.lines.isEmpty()) {
            Text(
                text = stringResource(R.string.stock_no_lines),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Lines are drawn in the order the ViewModel keeps them.
        uiState.lines.forEach { line -> CartLine(line, viewModel) }
        // Switches the create flow back to the BROWSE step; lines already added are kept in
        // uiState.
        OutlinedButton(onClick = viewModel::openProductPicker, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Filled.Add, null)
            Text(stringResource(R.string.action_add), modifier = Modifier.padding(start = 8.dp))
        }
        // Supplier is optional; the text is passed to the ViewModel as typed.
        OutlinedTextField(
            value = uiState.supplier,
            onValueChange = viewModel::onSupplierChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_supplier_optional)) },
            singleLine = true,
        )
        // Disabled while isSaving, so a second tap cannot send the same receipt twice; the label
        // changes to its in-progress text at the same time.
        Button(
            onClick = viewModel::submitReceipt,
            enabled = !uiState.isSaving,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(if (uiState.isSaving) R.string.action_creating else R.string.action_create_receipt))
        }
    }
}

/**
 * One editable line of the draft. Each edit sends the product id and the raw text to the
 * ViewModel, which identifies lines by product id.
 */
@Composable
private fun CartLine(line: ReceiptLineForm, viewModel: ReceiveStockViewModel) {
    val product = line.product
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(PickerEntityCardFill)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = product.name,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = { viewModel.removeLine(product.id) }) {
                Icon(Icons.Filled.Close, stringResource(R.string.action_remove_item_cd, product.name))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Quantity is kept as the raw string the user typed, with a decimal keyboard. The
            // keyboard does not validate input; the stored string is whatever is entered.
            OutlinedTextField(
                value = line.qtyPurchaseUnit,
                onValueChange = { viewModel.updateQty(product.id, it) },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.stock_line_purchase_unit, product.purchaseUnit)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
            // Cost uses a whole-number keyboard, but any pasted text still reaches updateCost
            // unchanged.
            OutlinedTextField(
                value = line.unitCost,
                onValueChange = { viewModel.updateCost(product.id, it) },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.stock_cost_box_label, product.purchaseUnit)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        }
        // The line total is recomputed from the two raw strings on every recomposition.
        // toPlainString keeps formatMoney away from exponent notation: a BigDecimal holding 3E+4
        // becomes "30000", not "3E+4".
        Text(
            text = stringResource(
                R.string.format_money_uzs,
                formatMoney(receiptLineTotal(line.qtyPurchaseUnit, line.unitCost).toPlainString()),
            ),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.End),
        )
    }
}

/**
 * Shows one receipt with its status-dependent action. The id is turned into a string once and
 * compared with the ViewModel's in-flight ids, so progress labels show only on the receipt
 * actually being confirmed or voided.
 */
@Composable
private fun ReceiptDetailContent(
    receipt: ReceiptDto,
    uiState: ReceiveStockUiState,
    viewModel: ReceiveStockViewModel,
) {
    // Remembered per detail view; it is not saved, so a configuration change closes an open void
    // dialog.
    var showVoidDialog by remember { mutableStateOf(false) }
    val id = receipt.id.toString()
    val isConfirming = uiState.confirmingReceiptId == id
    val isVoiding = uiState.voidingReceiptId == id
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The summary card: the grand total from receiptTotal over all lines, the status pill,
        // supplier, receipt time and receiver.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(PickerEntityCardFill)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(
                        R.string.format_money_uzs,
                        formatMoney(receiptTotal(receipt.lines).toPlainString()),
                    ),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier.weight(1f),
                )
                ReceiptStatusPill(receipt.status)
            }
            // A null supplier shows the localized "no supplier" text instead of an empty line.
            Text(receipt.supplier ?: stringResource(R.string.stock_no_supplier), fontSize = 16.sp)
            Text(
                text = stringResource(R.string.stock_receipt_received_at, receivedAtText(receipt.receivedAt)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
            // When no receiver phone is recorded, the whole line switches to the "unknown" string;
            // it does not format an empty value.
            Text(
                text = receipt.receivedByPhone?.let { stringResource(R.string.stock_receipt_received_by, it) }
                    ?: stringResource(R.string.stock_receipt_received_by_unknown),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
        }
        Text(stringResource(R.string.stock_lines_header), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // Each line looks up its product in productsById. If the product is not loaded, the name
        // falls back to the raw productId and the unit to an empty string.
        receipt.lines.forEach { line ->
            val product = uiState.productsById[line.productId]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(PickerEntityCardFill)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(product?.name ?: line.productId.toString(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        text = stringResource(
                            R.string.stock_receipt_line_detail,
                            formatQuantity(line.qtyPurchaseUnit),
                            product?.purchaseUnit.orEmpty(),
                            formatMoney(line.unitCost),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                // The per-line total uses the same receiptLineTotal as the cart, so draft and
                // saved amounts are computed the same way.
                Text(
                    formatMoney(receiptLineTotal(line.qtyPurchaseUnit, line.unitCost).toPlainString()),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The when covers every status. Drafts can be confirmed, confirmed receipts can be voided,
        // and void receipts offer no action.
        when (receipt.status) {
            ReceiptDto.Status.draft -> Button(
                onClick = { viewModel.confirmReceipt(id) },
                enabled = !isConfirming,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            ) {
                Text(stringResource(if (isConfirming) R.string.action_confirming else R.string.action_confirm))
            }
            // The tap only opens the confirmation dialog; the void request goes out from the
            // dialog's confirm button. The button is disabled while this receipt is being voided.
            ReceiptDto.Status.confirmed -> OutlinedDangerButton(
                stringResource(if (isVoiding) R.string.action_voiding else R.string.action_void_receipt),
                { showVoidDialog = true },
                !isVoiding,
                Modifier.padding(top = 8.dp, bottom = 16.dp),
            )
            ReceiptDto.Status.void_ -> Unit
        }
    }
    // The dialog is composed outside the scrolling Column, so it does not scroll with it.
    // Confirming closes the dialog first and then asks the ViewModel to void this receipt.
    if (showVoidDialog) {
        AlertDialog(
            onDismissRequest = { showVoidDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showVoidDialog = false
                        viewModel.voidReceipt(id)
                    },
                ) {
                    Text(stringResource(R.string.action_void), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { showVoidDialog = false }) {
                    Text(stringResource(R.string.action_cancel))
                }
            },
            title = { Text(stringResource(R.string.stock_void_confirm_title)) },
            text = { Text(stringResource(R.string.stock_void_confirm_message)) },
        )
    }
}

/**
 * Parses an ISO-8601 instant and shows it in the fixed Asia/Tashkent zone (UTC+5), whatever the
 * device's zone, so 10:00 UTC shows as 15:00. Any parse failure returns the original string
 * unchanged, so a malformed timestamp still shows rather than crashing the row.
 */
private fun receivedAtText(iso: String): String =
    runCatching {
        Instant.parse(iso).atZone(ZoneId.of("Asia/Tashkent")).format(RECEIVED_AT_FORMATTER)
    }.getOrDefault(iso)

/**
 * Maps each status to its localized label; adding a status value would make this when
 * non-exhaustive and fail to compile.
 */
@Composable
private fun receiptStatusLabel(status: ReceiptDto.Status): String = when (status) {
    ReceiptDto.Status.draft -> stringResource(R.string.receipt_status_draft)
    ReceiptDto.Status.confirmed -> stringResource(R.string.receipt_status_confirmed)
    ReceiptDto.Status.void_ -> stringResource(R.string.receipt_status_void)
}

/**
 * Text and background share the status colour, the background at 15% opacity. The 999dp corner
 * radius is larger than the pill's height, which gives fully round ends.
 */
@Composable
private fun ReceiptStatusPill(status: ReceiptDto.Status) {
    val color = when (status) {
        ReceiptDto.Status.draft -> MaterialTheme.colorScheme.tertiary
        ReceiptDto.Status.confirmed -> MaterialTheme.colorScheme.primary
        ReceiptDto.Status.void_ -> MaterialTheme.colorScheme.error
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 12.dp, vertical = 5.dp),
    ) {
        Text(receiptStatusLabel(status), color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Draws one on-hand row from strings the caller has already formatted. isLow adds a warning line
 * under the cost and turns the quantity the error colour.
 */
@Composable
internal fun StockOnHandRow(
    name: String,
    costLine: String,
    quantityLabel: String,
    unit: String,
    isLow: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = PickerEntityCardFill,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(name, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text(costLine, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                if (isLow) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Filled.Warning,
                            null,
                            tint = MaterialTheme.colorScheme.error,
                            modifier = Modifier.size(16.dp),
                        )
                        Text(
                            text = stringResource(R.string.stock_low_stock_warning),
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(start = 4.dp),
                        )
                    }
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = quantityLabel,
                    color = if (isLow) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(unit, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
        }
    }
}

/**
 * The whole card opens the receipt's detail. For drafts it also shows a Confirm button, disabled
 * while the caller's inFlight flag is true.
 */
@Composable
internal fun ReceiptRow(
    receipt: ReceiptDto,
    inFlight: Boolean,
    viewModel: ReceiveStockViewModel,
) {
    val id = receipt.id.toString()
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { viewModel.showReceiptDetail(id) },
        shape = RoundedCornerShape(16.dp),
        color = PickerEntityCardFill,
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = receipt.supplier ?: stringResource(R.string.stock_no_supplier),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Shows the number of lines next to the receipt time, formatted by
                    // receivedAtText.
                    Text(
                        text = stringResource(
                            R.string.stock_receipt_lines_status,
                            receipt.lines.size,
                            receivedAtText(receipt.receivedAt),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp,
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    // The total here is the bare formatMoney output, without the currency format
                    // used on the detail screen.
                    Text(
                        text = formatMoney(receiptTotal(receipt.lines).toPlainString()),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    ReceiptStatusPill(receipt.status)
                }
            }
            // Only drafts get the inline Confirm button; confirmed and void receipts can be acted
            // on only from the detail view.
            if (receipt.status == ReceiptDto.Status.draft) {
                Button(
                    onClick = { viewModel.confirmReceipt(id) },
                    enabled = !inFlight,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(if (inFlight) R.string.action_confirming else R.string.action_confirm))
                }
            }
        }
    }
}

/**
 * One catalogue product in the picker. The whole row calls onAdd, including when the product is
 * already in the cart; what a repeat tap does is up to the caller.
 */
@Composable
internal fun ProductPickerRow(
    product: ProductDto,
    inCart: Boolean,
    onAdd: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onAdd),
        shape = RoundedCornerShape(16.dp),
        color = PickerEntityCardFill,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(product.name, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text(
                    text = stringResource(R.string.stock_product_sku_unit, product.sku, product.purchaseUnit),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
            // A product already in the cart shows a check mark with the "added" text, and any
            // other product shows a plus icon.
            if (inCart) {
                Icon(Icons.Filled.CheckCircle, null, tint = MaterialTheme.colorScheme.primary)
                Text(
                    text = stringResource(R.string.stock_line_added),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(start = 4.dp),
                )
            } else {
                Icon(Icons.Filled.Add, null, tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
