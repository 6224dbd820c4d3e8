/*
 * Adapts CatalogViewModel.saveEdit into a plain () -> Unit callback that forwards each invoke.
 */
package uz.moychi.pos.ui.catalog

internal class CatalogScreenKtCatalogScreenSaveEditRef(private val viewModel: CatalogViewModel) : Function0<Unit> {
    public override fun invoke() {
        this.viewModel.saveEdit()
    }
}
