package uz.moychi.pos.ui.team

// Default content type: every item has none
object TeamScreenDefaultContentType : Function1<Any?, Nothing?> {
    /**
     * Returning null puts every row in one content type, so any row can reuse another's
     * composition.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
