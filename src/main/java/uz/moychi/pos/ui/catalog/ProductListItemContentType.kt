package uz.moychi.pos.ui.catalog

// Maps an index to the content type of the item at that position.
class ProductListItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * Reads the list captured at construction, so the index must be within that list's bounds.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
