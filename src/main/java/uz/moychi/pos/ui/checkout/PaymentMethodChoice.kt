package uz.moychi.pos.ui.checkout

/** Payment method choice. */
enum class PaymentMethodChoice { CASH, CARD }
