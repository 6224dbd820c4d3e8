package uz.moychi.pos.ui.stock

/**
 * Default content type for every item: none.
 */
object ReceiptsTabContentDefaultContentType : (Any?) -> Nothing? {
  /**
   * Null for every row, so all receipt rows share one content type.
   */
  override
  fun invoke(item: Any?): Nothing? = null
}
