package uz.moychi.pos.ui.stock

/**
 * Resolves the key of the item at a list index.
 */
class OnHandTabContentItemKey(
  private val key: (Any?) -> Any,
  private val items: List<*>,
) : (Int) -> Any {
  /**
   * key receives the raw element, and the caller's lambda casts it. A wrong element type throws
   * ClassCastException.
   */
  override
  fun invoke(index: Int): Any = key(items[index])
}
