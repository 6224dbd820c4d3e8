/*
 * Renders a product catalog screen driven by the uiState flow of CatalogViewModel, with one mode
 * derived from that state on every recomposition. In browse mode it shows a search field, a scan
 * button, a category filter and a lazy product list. The create and edit modes reuse ProductForm,
 * each with its own form state, saving flag and view-model callbacks. Every user action goes back
 * to the view model, and the scanner dialog is composed over whichever mode is active. ProductList
 * lays out items keyed by product id, and ProductRow draws one product card from a ProductRowInfo.
 */
package uz.moychi.pos.ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.StoreStockDto
import uz.moychi.pos.ui.common.BarcodeScannerDialog
import uz.moychi.pos.ui.common.CategoryFilterBar
import uz.moychi.pos.ui.common.EmptyState
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.PickerEntityCardFill
import uz.moychi.pos.ui.common.formatMoney

/**
 * Top-level catalog screen; onBack is used only from browse mode, because the other modes return
 * to browse through the view model.
 */
@Composable
fun CatalogScreen(
    onBack: () -> Unit,
    viewModel: CatalogViewModel = hiltViewModel(),
) {
    // Each emission of uiState triggers a recomposition, so every value below is recomputed from
    // the latest snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // The order of checks sets precedence. If showCreateForm is true while editingProduct is also
    // non-null, the mode is CREATE. The edit form shows only when the create flag is off.
    val mode = when {
        uiState.showCreateForm -> CatalogMode.CREATE
        uiState.editingProduct != null -> CatalogMode.EDIT
        else -> CatalogMode.BROWSE
    }
    // The forms get plain name lists rather than the category and unit objects, and both lists are
    // rebuilt on each recomposition.
    val categoryNames = uiState.categories.map { it.name }
    val unitNames = uiState.units.map { it.name }
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back arrow changes meaning with the mode. In BROWSE it leaves the screen
                // through onBack. In CREATE and EDIT it stays on this screen and hands the click
                // to the matching view-model callback.
                IconButton(
                    onClick = when (mode) {
                        CatalogMode.BROWSE -> onBack
                        CatalogMode.CREATE -> CatalogScreenKtCatalogScreenHideCreateFormRef(viewModel)
                        CatalogMode.EDIT -> CatalogScreenKtCatalogScreenCancelEditRef(viewModel)
                    },
                    modifier = Modifier.offset(x = (-12).dp),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
                }
                // weight(1f) lets the title take the leftover width, which pushes the optional Add
                // button to the far end of the bar.
                Text(
                    text = stringResource(
                        when (mode) {
                            CatalogMode.BROWSE -> R.string.catalog_title_browse
                            CatalogMode.CREATE -> R.string.catalog_title_add
                            CatalogMode.EDIT -> R.string.catalog_title_edit
                        },
                    ),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                // Add is offered only to owners and only while browsing, so no form can be opened
                // from inside another form.
                if (mode == CatalogMode.BROWSE && uiState.isOwner) {
                    TextButton(onClick = viewModel::showCreateForm) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                        Text(stringResource(R.string.action_add))
                    }
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The error banner sits above the mode content, so it shows in all three modes
            // whenever errorMessage is non-null.
            uiState.errorMessage?.let { msg ->
                ErrorBanner(msg, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            }
            when (mode) {
                // ProductForm takes these arguments by position. Swapping two neighbouring
                // callbacks of the same type would still compile but would wire the wrong field.
                // createCategory and the start-scan callback are shared with the edit branch.
                CatalogMode.CREATE -> ProductForm(
                    uiState.createForm,
                    categoryNames,
                    unitNames,
                    uiState.isSaving,
                    stringResource(R.string.catalog_save_new),
                    CatalogScreenKtCatalogScreenOnSkuChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnBarcodeChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenStartScanRef(viewModel),
                    CatalogScreenKtCatalogScreenOnNameChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnCategoryChangeRef(viewModel),
                    viewModel::createCategory,
                    CatalogScreenKtCatalogScreenOnStockUnitChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnPurchaseUnitChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnConversionFactorChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnPriceChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnTaxRateChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnLowStockThresholdChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenCreateProductRef(viewModel),
                )
                // Edit mode reads editForm and isSavingEdit rather than createForm and isSaving.
                // As a result, an unfinished create form and an edit form keep separate values and
                // separate saving flags.
                CatalogMode.EDIT -> ProductForm(
                    uiState.editForm,
                    categoryNames,
                    unitNames,
                    uiState.isSavingEdit,
                    stringResource(R.string.catalog_save_edit),
                    CatalogScreenKtCatalogScreenOnEditSkuChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditBarcodeChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenStartScanRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditNameChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditCategoryChangeRef(viewModel),
                    viewModel::createCategory,
                    CatalogScreenKtCatalogScreenOnEditStockUnitChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditPurchaseUnitChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditConversionFactorChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditPriceChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditTaxRateChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenOnEditLowStockThresholdChangeRef(viewModel),
                    CatalogScreenKtCatalogScreenSaveEditRef(viewModel),
                )
                CatalogMode.BROWSE -> {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The trailing clear icon is present only while the query is non-empty.
                        // With an empty query the trailingIcon slot gets null and nothing is
                        // drawn.
                        OutlinedTextField(
                            value = uiState.searchQuery,
                            onValueChange = viewModel::onSearchQueryChange,
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(stringResource(R.string.catalog_search_placeholder)) },
                            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                            trailingIcon = if (uiState.searchQuery.isEmpty()) null else {
                                {
                                    // Clearing goes through the view model rather than writing an
                                    // empty string locally, so the query state has a single owner.
                                    IconButton(onClick = viewModel::clearSearch) {
                                        Icon(Icons.Filled.Close, stringResource(R.string.action_clear_search_cd))
                                    }
                                }
                            },
                            singleLine = true,
                        )
                        // Opens the scanner from browse mode; the dialog itself is composed at the
                        // end of CatalogScreen.
                        TextButton(onClick = viewModel::startScan) {
                            Icon(Icons.Filled.QrCodeScanner, contentDescription = null)
                            Text(stringResource(R.string.catalog_scan_short))
                        }
                    }
                    // The filter bar takes the full category list and reports the chosen one back,
                    // while the view model decides which products stay visible.
                    CategoryFilterBar(
                        categories = uiState.categories,
                        selected = uiState.selectedCategory,
                        onSelect = viewModel::onCategoryFilterChange,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                    // The checks run in order. Loading wins first. Next, an empty products list
                    // means the catalog itself is empty. Otherwise an empty visibleProducts means
                    // the search or filter excluded everything. For example, five products with a
                    // query that matches none gives catalog_filter_empty, not catalog_empty.
                    when {
                        uiState.isLoading -> FullScreenLoading()
                        uiState.products.isEmpty() -> EmptyState(
                            stringResource(R.string.catalog_empty),
                            Icons.Filled.Inventory2,
                        )
                        uiState.visibleProducts.isEmpty() -> EmptyState(
                            stringResource(R.string.catalog_filter_empty),
                            Icons.Filled.Inventory2,
                        )
                        else -> ProductList(
                            products = uiState.visibleProducts,
                            stock = uiState.stock,
                            isOwner = uiState.isOwner,
                            onProductClick = viewModel::startEdit,
                        )
                    }
                }
            }
        }
    }
    // The dialog is composed outside the Scaffold, so it overlays browse, create or edit mode
    // whenever isScanning is true. Both dismissal and a scanned value are reported to the view
    // model.
    if (uiState.isScanning) {
        BarcodeScannerDialog(onDismiss = viewModel::stopScan, onScanned = viewModel::onBarcodeScanned)
    }
}

/**
 * Lazy vertical list of products; the whole stock map and the owner flag are passed to each item,
 * together with the click callback that starts editing.
 */
@Composable
fun ProductList(
    products: List<ProductDto>,
    stock: Map<UUID, StoreStockDto>,
    isOwner: Boolean,
    onProductClick: (ProductDto) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each item's key comes from the given lambda, which casts the item to ProductDto and
        // takes its id. This lets item state follow a product when filtering reorders the list.
        // Ids must be unique, because lazy lists reject duplicate keys.
        items(
            count = products.size,
            key = ProductListItemKey({ (it as ProductDto).id }, products),
            contentType = ProductListItemContentType(
                ProductListDefaultContentType,
                products,
            ),
        ) { index ->
            ProductListItem(products[index], stock, isOwner, onProductClick)
        }
    }
}

/**
 * One product card. ProductRowInfo supplies the preformatted stock text and the low-stock flag, so
 * this function does no stock arithmetic.
 */
@Composable
fun ProductRow(product: ProductDto, info: ProductRowInfo, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(PickerEntityCardFill)
            .padding(16.dp),
    ) {
        Text(product.name, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // The price goes through formatMoney and is joined with the stock unit into one localized
        // line.
        Text(
            text = stringResource(R.string.catalog_product_price_line, formatMoney(product.price), product.stockUnit),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
        )
        // isLabor is checked before isLowStock, so a labor product always shows the service text
        // instead of a stock count. The colour and weight below depend on isLowStock alone.
        Text(
            text = when {
                product.isLabor -> stringResource(R.string.catalog_labor_service)
                info.isLowStock -> stringResource(R.string.catalog_stock_line_low, info.stockDisplay, product.stockUnit)
                else -> stringResource(R.string.catalog_stock_line, info.stockDisplay, product.stockUnit)
            },
            color = if (info.isLowStock) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = if (info.isLowStock) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
