package uz.moychi.pos.ui.stock

/**
 * Default content type for every item: none.
 */
object ReceiveBrowseContentDefaultContentType : (Any?) -> Nothing? {
  /**
   * Null for every row, so all product rows share one content type.
   */
  override
  fun invoke(item: Any?): Nothing? = null
}
