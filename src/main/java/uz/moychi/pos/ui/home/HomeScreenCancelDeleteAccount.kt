package uz.moychi.pos.ui.home

internal class HomeScreenHomeScreenClosure3x4x1(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cancelDeleteAccount()
    }
}
