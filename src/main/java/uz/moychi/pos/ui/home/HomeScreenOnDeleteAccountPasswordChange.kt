package uz.moychi.pos.ui.home

internal class HomeScreenHomeScreenClosure3x2x1(
    private val viewModel: HomeViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        viewModel.onDeleteAccountPasswordChange(p0)
    }
}
