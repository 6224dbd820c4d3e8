package uz.moychi.pos.ui.checkout

import androidx.compose.runtime.MutableState

import java.util.UUID

import uz.moychi.pos.api.generated.models.ProductDto

internal class BrowseContentEditQty(private val product: ProductDto, private val uiState: CheckoutUiState, editingQtyProductIdDelegate: MutableState<UUID?>, qtyInputDelegate: MutableState<String>) : Function0<Unit> {
  private val editingQtyProductIdDelegate: MutableState<UUID?>

  private val qtyInputDelegate: MutableState<String>

  init {
    this.editingQtyProductIdDelegate = editingQtyProductIdDelegate
    this.qtyInputDelegate = qtyInputDelegate
  }

  public override operator fun invoke() {
    editingQtyProductIdDelegate.value = product.id
    qtyInputDelegate.value = uiState.qtyFor(product.id).toPlainString()
  }
}
