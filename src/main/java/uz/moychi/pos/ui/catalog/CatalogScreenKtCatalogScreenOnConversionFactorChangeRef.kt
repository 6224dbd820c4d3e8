/*
 * Adapts CatalogViewModel.onConversionFactorChange into a (String) -> Unit callback that passes
 * each string through unchanged.
 */
package uz.moychi.pos.ui.catalog

internal class CatalogScreenKtCatalogScreenOnConversionFactorChangeRef(private val viewModel: CatalogViewModel) : Function1<String, Unit> {
    public override fun invoke(p1: String) {
        this.viewModel.onConversionFactorChange(p1)
    }
}
