package uz.moychi.pos.ui.stock

/**
 * Default content type for every item: none.
 */
object ReceiveStockScreenReceiveBrowseContentLambdaLambdaLambdaInlinedItemsDefaultClosure78x77x76x1 : (Any?) -> Nothing? {
  override
  fun invoke(item: Any?): Nothing? = null
}
