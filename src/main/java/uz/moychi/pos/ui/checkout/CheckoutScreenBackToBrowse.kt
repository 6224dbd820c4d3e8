package uz.moychi.pos.ui.checkout

internal class CheckoutScreenCheckoutScreenOnNavIconClickClosure1x1x1x1(private val viewModel: CheckoutViewModel) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.backToBrowse()
  }
}
