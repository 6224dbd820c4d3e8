package uz.moychi.pos.ui.checkout

public object CheckoutScreenBrowseContentLambdaLambdaLambdaInlinedItemsDefaultClosure15x14x13x1 : Function1<Any?, Nothing?> {
  public override operator fun invoke(it: Any?): Nothing? {
    return null
  }
}
