package uz.moychi.pos.ui.catalog

// Bound reference to CatalogViewModel::startScan.
internal class CatalogScreenCatalogScreenClosure2x1x6x1(
    private val receiver: CatalogViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.startScan()
    }
}
