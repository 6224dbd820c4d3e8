package uz.moychi.pos.ui.team

// Default content type: every item has none
object TeamScreenTeamScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure3x8x7x6x5x1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
