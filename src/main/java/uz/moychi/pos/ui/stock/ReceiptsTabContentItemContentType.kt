package uz.moychi.pos.ui.stock

/**
 * Resolves the content type of the item at a list index.
 */
class ReceiptsTabContentItemContentType(
  private val contentType: (Any?) -> Any?,
  private val items: List<*>,
) : (Int) -> Any? {
  /**
   * The captured list must match the count given to items(), or the lookup goes out of range.
   */
  override
  fun invoke(index: Int): Any? = contentType(items[index])
}
