package uz.moychi.pos.ui.home

// Maps a grid index to the content type of the item at that index.
class HomeScreenItemContentType(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>
) : Function1<Int, Any?> {
    /**
     * An out-of-range index throws in the list lookup before contentType is called.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
