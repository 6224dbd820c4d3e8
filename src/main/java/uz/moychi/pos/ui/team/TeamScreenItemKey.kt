package uz.moychi.pos.ui.team

// Looks up the key of the item at the given index
class TeamScreenItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {
    /**
     * Keys come from the item at the index and must be unique across the list.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
