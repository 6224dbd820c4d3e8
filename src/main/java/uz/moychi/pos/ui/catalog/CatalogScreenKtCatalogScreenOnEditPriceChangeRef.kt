/*
 * Adapts CatalogViewModel.onEditPriceChange into a (String) -> Unit callback that passes each
 * string through unchanged.
 */
package uz.moychi.pos.ui.catalog

internal class CatalogScreenKtCatalogScreenOnEditPriceChangeRef(private val viewModel: CatalogViewModel) : Function1<String, Unit> {
    public override fun invoke(p1: String) {
        this.viewModel.onEditPriceChange(p1)
    }
}
