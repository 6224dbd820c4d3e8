package uz.moychi.pos.ui.home

// Default content type of a grid item: none.
object HomeScreenDefaultContentType : Function1<Any?, Nothing?> {
    /**
     * Returning null for every item puts all grid items in one content type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
