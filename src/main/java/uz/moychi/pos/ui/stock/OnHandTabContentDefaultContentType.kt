package uz.moychi.pos.ui.stock

/**
 * Default content type for every item: none.
 */
object OnHandTabContentDefaultContentType : (Any?) -> Nothing? {
  /**
   * Null for every row, so all on-hand rows share one content type and can reuse each other's
   * nodes.
   */
  override
  fun invoke(item: Any?): Nothing? = null
}
