/*
 * Content-type function that returns null for any item it is given.
 */
package uz.moychi.pos.ui.checkout

public object BrowseContentDefaultContentType : Function1<Any?, Nothing?> {
  public override operator fun invoke(it: Any?): Nothing? {
    return null
  }
}
