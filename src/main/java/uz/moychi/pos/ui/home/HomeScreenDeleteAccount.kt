/*
 * Callback object passing its string argument to the view model's deleteAccount.
 */
package uz.moychi.pos.ui.home

internal class HomeScreenDeleteAccount(
    private val viewModel: HomeViewModel
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        viewModel.deleteAccount(p0)
    }
}
