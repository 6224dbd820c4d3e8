/*
 * Callback that starts quantity editing for one product by writing its id and its quantity text
 * into two shared Compose states.
 */
package uz.moychi.pos.ui.checkout

import androidx.compose.runtime.MutableState

import java.util.UUID

import uz.moychi.pos.api.generated.models.ProductDto

internal class BrowseContentEditQty(private val product: ProductDto, private val uiState: CheckoutUiState, editingQtyProductId: MutableState<UUID?>, qtyInput: MutableState<String>) : Function0<Unit> {
  private val editingQtyProductId: MutableState<UUID?>

  private val qtyInput: MutableState<String>

  init {
    this.editingQtyProductId = editingQtyProductId
    this.qtyInput = qtyInput
  }

  public override operator fun invoke() {
    editingQtyProductId.value = product.id
    // The quantity is read from the uiState captured at construction, so a stale instance shows an
    // old quantity.
    qtyInput.value = uiState.qtyFor(product.id).toPlainString()
  }
}
