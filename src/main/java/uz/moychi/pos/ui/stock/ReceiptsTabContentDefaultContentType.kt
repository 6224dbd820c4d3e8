package uz.moychi.pos.ui.stock

/**
 * Default content type for every item: none.
 */
object ReceiveStockScreenReceiptsTabContentLambdaLambdaInlinedItemsDefaultClosure24x23x1 : (Any?) -> Nothing? {
  override
  fun invoke(item: Any?): Nothing? = null
}
