package uz.moychi.pos.ui.catalog

// Default content type for list items: none.
object CatalogScreenProductListLambdaLambdaInlinedItemsDefaultClosure18x17x1 : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = null
}
