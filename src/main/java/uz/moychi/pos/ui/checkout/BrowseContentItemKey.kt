/*
 * Turns a per-item key function into a per-index one, so an out-of-range index throws.
 */
package uz.moychi.pos.ui.checkout

public class BrowseContentItemKey(private val key: Function1<Any, Any>, private val items: List<Any>) : Function1<Int, Any> {
  public override operator fun invoke(index: Int): Any {
    return key(items.get(index))
  }
}
