package uz.moychi.pos.ui.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import uz.moychi.pos.R

internal class CheckoutScreenPaymentContentClosure1x2x1x2(private val uiState: CheckoutUiState) : Function3<RowScope, Composer, Int, Unit> {
  public override operator fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
    if ((changed and 0x11) == 0x10 && composer.skipping) {
      composer.skipToGroupEnd()
    }
    else {
      if (isTraceInProgress()) {
        traceEventStart(
            2014527791,
            changed,
            -1,
            "uz.moychi.pos.ui.checkout.PaymentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckoutScreen.kt:456)",
        )
      }
      val labelRes: Int
      if (uiState.isSubmitting) {
        composer.startReplaceGroup(55337367)
        labelRes = R.string.action_charging
      }
      else {
        composer.startReplaceGroup(55338843)
        labelRes = R.string.action_confirm_sale
      }
      val label = stringResource(labelRes, composer, 0)
      composer.endReplaceGroup()
      Text(
          label,
          null, // modifier
          0L, // color
          19.sp,
          null, // fontStyle
          FontWeight.SemiBold,
          null, // fontFamily
          0L, // letterSpacing
          null, // textDecoration
          null, // textAlign
          0L, // lineHeight
          0, // overflow
          false, // softWrap
          0, // maxLines
          0, // minLines
          null, // onTextLayout
          null, // style
          composer,
          199680,
          0,
          131030,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
