package uz.moychi.pos.ui.catalog

// Maps an index to the key of the item at that position.
class ProductListItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : Function1<Int, Any> {
    /**
     * Reads the list captured at construction, so the index must be within that list's bounds.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
