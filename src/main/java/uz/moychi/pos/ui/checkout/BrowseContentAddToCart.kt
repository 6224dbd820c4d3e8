/*
 * No-argument callback that adds one fixed product to the cart through the view model.
 */
package uz.moychi.pos.ui.checkout

import uz.moychi.pos.api.generated.models.ProductDto

internal class BrowseContentAddToCart(private val viewModel: CheckoutViewModel, private val product: ProductDto) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.addToCart(product)
  }
}
