package uz.moychi.pos.ui.home

internal class HomeScreenHomeScreenClosure3x3x1(
    private val viewModel: HomeViewModel
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        viewModel.deleteAccount(p0)
    }
}
