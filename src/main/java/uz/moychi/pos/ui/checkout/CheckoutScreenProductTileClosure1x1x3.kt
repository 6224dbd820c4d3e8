package uz.moychi.pos.ui.checkout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import uz.moychi.pos.R
import uz.moychi.pos.api.generated.models.ProductDto

internal class CheckoutScreenProductTileClosure1x1x3(private val product: ProductDto) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0x3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    }
    else {
      if (isTraceInProgress()) {
        traceEventStart(
            -740842547,
            changed,
            -1,
            "uz.moychi.pos.ui.checkout.ProductTile.<anonymous>.<anonymous>.<anonymous> (CheckoutScreen.kt:323)",
        )
      }
      Icon(
          Icons.Filled.Remove,
          stringResource(R.string.action_remove_item_cd, arrayOf<Any>(product.name), composer, 0),
          null, // modifier
          0L, // tint
          composer,
          0,
          12,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
