package uz.moychi.pos.ui.home

// Default content type of a grid item: none.
object HomeScreenHomeScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure3x9x8x7x1 : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}
