package uz.moychi.pos.ui.home

// Maps a grid index to the key of the item at that index.
class HomeScreenItemKey(
    private val key: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    /**
     * The key comes from the item, not the index, so an item keeps its key when the list is
     * reordered.
     */
    override fun invoke(p1: Int): Any = key(items[p1])
}
