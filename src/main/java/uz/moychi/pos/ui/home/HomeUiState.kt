/*
 * Immutable home-screen snapshot: logout flag, owner role, and the account-deletion dialog's
 * password, progress and error.
 */
package uz.moychi.pos.ui.home

data class HomeUiState(
    val loggedOut: Boolean = false,
    val isOwner: Boolean = false,
    /** Account-o'chirish dialogi ochiq/yopiq. */
    val showDeleteAccount: Boolean = false,
    val deleteAccountPassword: String = "",
    val isDeletingAccount: Boolean = false,
    val deleteAccountError: String? = null,
)
