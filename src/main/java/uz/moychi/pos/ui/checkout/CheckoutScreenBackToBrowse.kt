/*
 * No-argument callback that returns the checkout view model to browsing.
 */
package uz.moychi.pos.ui.checkout

internal class CheckoutScreenBackToBrowse(private val viewModel: CheckoutViewModel) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.backToBrowse()
  }
}
