/*
 * Adapts a per-item content-type function to an index lookup over a fixed item list.
 */
package uz.moychi.pos.ui.checkout

public class BrowseContentItemContentType(private val contentType: Function1<Any, Any?>, private val items: List<Any>) : Function1<Int, Any?> {
  public override operator fun invoke(index: Int): Any? = contentType(items.get(index))
}
