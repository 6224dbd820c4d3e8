package uz.moychi.pos.ui.checkout

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import java.util.UUID

import uz.moychi.pos.api.generated.models.ProductDto

/**
 * Grid item content for the product list: renders one product tile per item,
 * remembering its add, decrement and quantity-edit callbacks.
 */
public class CheckoutScreenBrowseContentLambdaLambdaLambdaInlinedItemsDefaultClosure15x14x13x5(private val items: List<ProductDto>, private val uiState: CheckoutUiState, private val viewModel: CheckoutViewModel, editingQtyProductIdDelegate: MutableState<UUID?>, qtyInputDelegate: MutableState<String>) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  private val editingQtyProductIdDelegate: MutableState<UUID?>

  private val qtyInputDelegate: MutableState<String>

  init {
    this.editingQtyProductIdDelegate = editingQtyProductIdDelegate;
    this.qtyInputDelegate = qtyInputDelegate
  }

  public override operator fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
    sourceInformation(composer, "C464@19670L22:LazyGridDsl.kt#7791vq")
    var dirty: Int = changed
    if ((changed and 6) == 0) {
      dirty = dirty or (if (composer.changed(scope)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
    }
    if ((dirty and 0x93) == 0x92 && composer.skipping) {
      composer.skipToGroupEnd()
    }
    else {
      if (isTraceInProgress()) {
        traceEventStart(
            699646206,
            dirty,
            -1,
            "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)",
        )
      }
      val product = items.get(index)
      composer.startReplaceGroup(-947604428)
      val qty = uiState.qtyFor(product.id)
      composer.startReplaceGroup(-169110997)
      val addInvalid = (composer.changedInstance(viewModel) or composer.changedInstance(product))
      var rememberedAdd = composer.rememberedValue()
      if (addInvalid || rememberedAdd === Composer.Empty) {
        val value = BrowseContentAddToCart(viewModel, product)
        composer.updateRememberedValue(value)
        rememberedAdd = value
      }
      val onAdd = rememberedAdd as Function0<Unit>
      composer.endReplaceGroup()
      composer.startReplaceGroup(-169108690)
      val decInvalid = (composer.changedInstance(viewModel) or composer.changedInstance(product))
      var rememberedDec = composer.rememberedValue()
      if (decInvalid || rememberedDec === Composer.Empty) {
        val value_1 = BrowseContentDecrement(viewModel, product)
        composer.updateRememberedValue(value_1)
        rememberedDec = value_1
      }
      val onDec = rememberedDec as Function0<Unit>
      composer.endReplaceGroup()
      composer.startReplaceGroup(-169106219)
      val editInvalid = (composer.changedInstance(product) or composer.changedInstance(uiState))
      var rememberedEdit = composer.rememberedValue()
      if (editInvalid || rememberedEdit === Composer.Empty) {
        val value_2 = BrowseContentEditQty(product, uiState, editingQtyProductIdDelegate, qtyInputDelegate)
        composer.updateRememberedValue(value_2)
        rememberedEdit = value_2
      }
      val onEditQty = rememberedEdit as Function0<Unit>
      composer.endReplaceGroup()
      ProductTile(product, qty, onAdd, onDec, onEditQty, composer, ProductDto.`$stable`)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
