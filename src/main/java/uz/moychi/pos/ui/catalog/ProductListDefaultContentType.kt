package uz.moychi.pos.ui.catalog

// Default content type for list items: none.
object ProductListDefaultContentType : Function1<Any?, Any?> {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(p0: Any?): Any? = null
}
