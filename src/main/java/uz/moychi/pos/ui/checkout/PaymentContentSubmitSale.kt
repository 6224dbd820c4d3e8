/*
 * No-argument callback that tells the view model to submit the sale.
 */
package uz.moychi.pos.ui.checkout

internal class PaymentContentSubmitSale(private val viewModel: CheckoutViewModel) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.submitSale()
  }
}
