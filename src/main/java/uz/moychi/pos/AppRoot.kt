/*
 * Hosts the app's whole navigation graph below a banner: a Column stacks PaywallBannerHost over a
 * NavHost that fills the remaining height. The start destination is chosen once from
 * RouteGuardViewModel.isSignedIn. The screens shown here get only lambdas that call the shared
 * NavHostController. The auth flows reshape the back stack with popUpTo, so back never returns to
 * a finished login, signup or reset step. Six routes are wrapped in OwnerOnlyRoute, which also
 * receives the controller.
 */
package uz.moychi.pos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import uz.moychi.pos.ui.catalog.CatalogScreen
import uz.moychi.pos.ui.categories.CategoriesScreen
import uz.moychi.pos.ui.checkout.CheckoutScreen
import uz.moychi.pos.ui.common.PHONE_PREFIX
import uz.moychi.pos.ui.common.PaywallBannerHost
import uz.moychi.pos.ui.home.HomeScreen
import uz.moychi.pos.ui.login.LoginScreen
import uz.moychi.pos.ui.navigation.OwnerOnlyRoute
import uz.moychi.pos.ui.navigation.RouteGuardViewModel
import uz.moychi.pos.ui.navigation.Routes
import uz.moychi.pos.ui.passwordreset.ForgotPasswordScreen
import uz.moychi.pos.ui.passwordreset.ResetPasswordScreen
import uz.moychi.pos.ui.paywall.PaywallScreen
import uz.moychi.pos.ui.reports.ReportsScreen
import uz.moychi.pos.ui.saleshistory.SalesHistoryScreen
import uz.moychi.pos.ui.signup.SignupScreen
import uz.moychi.pos.ui.stock.ReceiveStockScreen
import uz.moychi.pos.ui.team.InviteEmployeeScreen
import uz.moychi.pos.ui.team.TeamScreen
import uz.moychi.pos.ui.telegram.ConnectTelegramScreen
import uz.moychi.pos.ui.units.UnitsScreen

/**
 * Name of the path argument in the reset-password route; the same constant builds the route
 * pattern and reads the value back, so the two stay in step.
 */
private const val PHONE_ARG = "phone"

/**
 * The app's navigation: starts at home when signed in, otherwise at login.
 * The trial-expired banner sits above every screen; its renew link opens the paywall.
 */
@Composable
fun AppRoot(guard: RouteGuardViewModel = hiltViewModel()) {
    val navController = rememberNavController()
    // remember keeps the first answer for the life of this composition, so signing in or out later
    // does not move the start destination; those moves are made by the explicit navigate calls
    // below.
    val start = remember { if (guard.isSignedIn) Routes.HOME else Routes.LOGIN }
    Column(modifier = Modifier.fillMaxSize()) {
        // The banner sits outside NavHost, so it stays on screen at every destination;
        // launchSingleTop stops repeated taps from stacking a second paywall when the paywall is
        // already on top.
        PaywallBannerHost(onRenewClick = { navController.navigate(Routes.PAYWALL) { launchSingleTop = true } })
        // weight(1f) gives the NavHost whatever height the banner leaves, so the banner and the
        // screens share the column rather than overlap.
        NavHost(navController = navController, startDestination = start, modifier = Modifier.weight(1f)) {
            composable(Routes.LOGIN) {
                LoginScreen(
                    onLoggedIn = { navController.goHome(Routes.LOGIN) },
                    onSignup = { navController.navigate(Routes.SIGNUP) },
                    onForgotPassword = { navController.navigate(Routes.FORGOT_PASSWORD) },
                )
            }
            // Signup is pushed above login, so goHome(LOGIN) clears both: [LOGIN, SIGNUP] becomes
            // [HOME], and back from home does not reopen either form.
            composable(Routes.SIGNUP) {
                SignupScreen(
                    onBack = { navController.popBackStack() },
                    onSignedUp = { navController.goHome(Routes.LOGIN) },
                )
            }
            composable(Routes.FORGOT_PASSWORD) {
                ForgotPasswordScreen(
                    onBack = { navController.popBackStack() },
                    onCodeSent = { phone ->
                        navController.navigate("${Routes.RESET_PASSWORD}/$phone") {
                            // Removing the forgot-password entry makes back from the reset screen
                            // land on login: [LOGIN, FORGOT_PASSWORD] becomes [LOGIN,
                            // RESET_PASSWORD/<phone>].
                            popUpTo(Routes.FORGOT_PASSWORD) { inclusive = true }
                        }
                    },
                )
            }
            // The phone travels as a path segment, and PHONE_PREFIX is prepended when it is read;
            // a missing argument yields the prefix alone instead of null. onReset pops back to
            // login but keeps it, so [LOGIN, RESET_PASSWORD/...] ends as [LOGIN].
            composable("${Routes.RESET_PASSWORD}/{$PHONE_ARG}") { entry ->
                ResetPasswordScreen(
                    phone = PHONE_PREFIX + entry.arguments?.getString(PHONE_ARG).orEmpty(),
                    onBack = { navController.popBackStack() },
                    onReset = { navController.popBackStack(Routes.LOGIN, inclusive = false) },
                )
            }
            // Logging out removes home and anything above it before login is pushed, so after
            // either start path the stack is just [LOGIN] and no signed-in screen stays below it.
            composable(Routes.HOME) {
                HomeScreen(
                    onLoggedOut = {
                        navController.navigate(Routes.LOGIN) { popUpTo(Routes.HOME) { inclusive = true } }
                    },
                    onOpenCatalog = { navController.navigate(Routes.CATALOG) },
                    onOpenCheckout = { navController.navigate(Routes.CHECKOUT) },
                    onOpenStock = { navController.navigate(Routes.STOCK) },
                    onOpenSalesHistory = { navController.navigate(Routes.SALES_HISTORY) },
                    onOpenReports = { navController.navigate(Routes.REPORTS) },
                    onOpenTeam = { navController.navigate(Routes.TEAM) },
                    onOpenCategories = { navController.navigate(Routes.CATEGORIES) },
                    onOpenUnits = { navController.navigate(Routes.UNITS) },
                    onOpenConnectTelegram = { navController.navigate(Routes.CONNECT_TELEGRAM) },
                )
            }
            // These five routes only pop back and are not wrapped in OwnerOnlyRoute, unlike the
            // six further down.
            composable(Routes.CATALOG) { CatalogScreen(onBack = { navController.popBackStack() }) }
            composable(Routes.CHECKOUT) { CheckoutScreen(onBack = { navController.popBackStack() }) }
            composable(Routes.SALES_HISTORY) { SalesHistoryScreen(onBack = { navController.popBackStack() }) }
            composable(Routes.CONNECT_TELEGRAM) { ConnectTelegramScreen(onBack = { navController.popBackStack() }) }
            composable(Routes.PAYWALL) { PaywallScreen(onBack = { navController.popBackStack() }) }
            // OwnerOnlyRoute receives the controller and wraps the screen content; reports,
            // categories, units, team and invite are wrapped the same way.
            composable(Routes.STOCK) {
                OwnerOnlyRoute(navController) { ReceiveStockScreen(onBack = { navController.popBackStack() }) }
            }
            composable(Routes.REPORTS) {
                OwnerOnlyRoute(navController) { ReportsScreen(onBack = { navController.popBackStack() }) }
            }
            composable(Routes.CATEGORIES) {
                OwnerOnlyRoute(navController) { CategoriesScreen(onBack = { navController.popBackStack() }) }
            }
            composable(Routes.UNITS) {
                OwnerOnlyRoute(navController) { UnitsScreen(onBack = { navController.popBackStack() }) }
            }
            composable(Routes.TEAM) {
                // Team can open both the invite form and the paywall; the paywall is also
                // reachable from the banner.
                OwnerOnlyRoute(navController) {
                    TeamScreen(
                        onBack = { navController.popBackStack() },
                        onAddEmployee = { navController.navigate(Routes.INVITE_EMPLOYEE) },
                        onUpgrade = { navController.navigate(Routes.PAYWALL) },
                    )
                }
            }
            // The invite screen leaves by a plain pop on back and on success alike, landing on
            // team when it was opened from there.
            composable(Routes.INVITE_EMPLOYEE) {
                OwnerOnlyRoute(navController) {
                    InviteEmployeeScreen(
                        onBack = { navController.popBackStack() },
                        onInvited = { navController.popBackStack() },
                    )
                }
            }
        }
    }
}

/** Opens home and drops [from] (and everything above it) from the back stack. */
private fun NavHostController.goHome(from: String) {
    // Called after login or signup; passing LOGIN clears login and any form pushed above it before
    // home is shown.
    navigate(Routes.HOME) { popUpTo(from) { inclusive = true } }
}
