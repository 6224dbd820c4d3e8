package uz.moychi.pos.ui.stock

/**
 * Default content type for every item: none.
 */
object ReceiveStockScreenOnHandTabContentLambdaLambdaLambdaInlinedItemsDefaultClosure18x17x16x1 : (Any?) -> Nothing? {
  override
  fun invoke(item: Any?): Nothing? = null
}
