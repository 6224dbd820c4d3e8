package uz.moychi.pos.ui.team

// Looks up the content type of the item at the given index
class TeamScreenItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * The index must be in range for the same list whose size was given as the item count.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
