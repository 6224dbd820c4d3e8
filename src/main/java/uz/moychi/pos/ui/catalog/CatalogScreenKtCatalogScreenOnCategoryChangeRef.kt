/*
 * Wraps the view model's onCategoryChange as a String callback, forwarding each value unchanged.
 */
package uz.moychi.pos.ui.catalog

internal class CatalogScreenKtCatalogScreenOnCategoryChangeRef(
    private val receiver: CatalogViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.onCategoryChange(p0)
    }
}
