package uz.moychi.pos.ui.catalog

// Maps an index to the content type of the item at that position.
class CatalogScreenProductListLambdaLambdaInlinedItemsDefaultClosure18x17x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType.invoke(item)
    }
}
