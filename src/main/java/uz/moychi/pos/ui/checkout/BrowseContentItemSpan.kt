/*
 * Adapts a per-item grid span function to indexes by looking up the item and calling the function
 * with the given scope as its receiver.
 */
package uz.moychi.pos.ui.checkout

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class BrowseContentItemSpan(private val span: LazyGridItemSpanScope.(Any) -> GridItemSpan, private val items: List<Any>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  public override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items.get(index))
}
