package uz.moychi.pos.ui.team

// Looks up the content type of the item at the given index
class TeamScreenTeamScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure3x8x7x6x5x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
