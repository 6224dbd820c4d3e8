/*
 * Wraps the view model's cancelDeleteAccount call as a no-argument callback object.
 */
package uz.moychi.pos.ui.home

internal class HomeScreenCancelDeleteAccount(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cancelDeleteAccount()
    }
}
