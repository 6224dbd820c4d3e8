package uz.moychi.pos.ui.catalog

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CatalogScreenCatalogScreenClosure2x1x7x1(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, CatalogViewModel::class.java, "onNameChange", "onNameChange(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
    override fun invoke(p0: String) {
        (this.receiver as CatalogViewModel).onNameChange(p0)
    }
}
