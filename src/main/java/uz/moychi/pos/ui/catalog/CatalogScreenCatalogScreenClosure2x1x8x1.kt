package uz.moychi.pos.ui.catalog

internal class CatalogScreenCatalogScreenClosure2x1x8x1(
    private val receiver: CatalogViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.onCategoryChange(p0)
    }
}
