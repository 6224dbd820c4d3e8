/*
 * Callback object forwarding each password text change to the view model's
 * onDeleteAccountPasswordChange.
 */
package uz.moychi.pos.ui.home

internal class HomeScreenOnDeleteAccountPasswordChange(
    private val viewModel: HomeViewModel,
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        viewModel.onDeleteAccountPasswordChange(p0)
    }
}
