/*
 * Holds route names as compile-time constants, so route registration and navigation calls share
 * one spelling. Changing a value changes that route key everywhere it is referenced.
 */
package uz.moychi.pos.ui.navigation

/**
 * Navigation route string constants.
 */
object Routes {
    /**
     * Values must stay distinct, since two routes with the same string would collide.
     */
    const val CATALOG = "catalog"
    const val CATEGORIES = "categories"
    const val UNITS = "units"
    const val STOCK = "stock"
    const val REPORTS = "reports"
    const val PAYWALL = "paywall"
    const val TEAM = "team"
    const val INVITE_EMPLOYEE = "invite_employee"
    const val RESET_PASSWORD = "reset_password"
    const val FORGOT_PASSWORD = "forgot_password"
    const val CONNECT_TELEGRAM = "connect_telegram"
    const val SIGNUP = "signup"
    const val LOGIN = "login"
    const val HOME = "home"
    const val CHECKOUT = "checkout"
    const val SALES_HISTORY = "sales_history"
}
