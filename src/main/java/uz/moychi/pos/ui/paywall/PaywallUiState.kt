package uz.moychi.pos.ui.paywall

// Paywall ekrani holati; isOwner foydalanuvchi roli "owner" ekanini bildiradi.
data class PaywallUiState(
    val isLoading: Boolean = true,
    val monthlyPriceUzs: String? = null,
    val isOwner: Boolean = false,
    val isCheckingOut: Boolean = false,
    val checkoutUrl: String? = null,   // PaymentUrl
    val errorMessage: String? = null,
)
