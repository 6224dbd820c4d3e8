/*
 * Wraps the view model's onNameChange as a String callback, forwarding each value unchanged.
 */
package uz.moychi.pos.ui.catalog

internal class CatalogScreenKtCatalogScreenOnNameChangeRef(
    private val receiver: CatalogViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.onNameChange(p0)
    }
}
