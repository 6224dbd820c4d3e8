package uz.moychi.pos.ui.checkout

internal class CheckoutScreenCartBarClosure1x2x2x1(private val viewModel: CheckoutViewModel) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.proceedToPayment()
  }
}
