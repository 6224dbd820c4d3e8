package uz.moychi.pos.ui.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import java.util.UUID

import uz.moychi.pos.api.generated.models.ProductDto

/**
 * Grid item content for the product list: renders one product tile per item,
 * remembering its add, decrement and quantity-edit callbacks.
 */
@Composable
internal fun BrowseProductItem(
    items: List<ProductDto>,
    index: Int,
    uiState: CheckoutUiState,
    viewModel: CheckoutViewModel,
    editingQtyProductId: MutableState<UUID?>,
    qtyInput: MutableState<String>,
) {
    val product = items[index]
    val qty = uiState.qtyFor(product.id)
    // These callbacks are remembered per product, so each tile keeps its own instances across
    // recompositions.
    val onAdd = remember(viewModel, product) { BrowseContentAddToCart(viewModel, product) }
    val onDec = remember(viewModel, product) { BrowseContentDecrement(viewModel, product) }
    // Also keyed on uiState, so this callback is rebuilt with the latest state, not the state from
    // the first composition.
    val onEditQty = remember(product, uiState) {
        BrowseContentEditQty(product, uiState, editingQtyProductId, qtyInput)
    }
    ProductTile(product, qty, onAdd, onDec, onEditQty)
}
