/*
 * No-argument callback that decrements one product in the cart, passing the view model only its
 * id.
 */
package uz.moychi.pos.ui.checkout

import uz.moychi.pos.api.generated.models.ProductDto

internal class BrowseContentDecrement(private val viewModel: CheckoutViewModel, private val product: ProductDto) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.decrement(product.id)
  }
}
