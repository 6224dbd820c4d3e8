package uz.moychi.pos.ui.catalog

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CatalogViewModel::startScan.
internal class CatalogScreenCatalogScreenClosure2x1x6x1(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, CatalogViewModel::class.java, "startScan", "startScan()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as CatalogViewModel).startScan()
    }
}
