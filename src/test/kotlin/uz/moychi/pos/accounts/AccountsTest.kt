package uz.moychi.pos.accounts

import android.content.Intent
import android.content.res.Configuration
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import java.util.Locale
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.moychi.pos.AppTest
import uz.moychi.pos.MainActivity
import uz.moychi.pos.R

/**
 * A fixed narrow 320dp by 800dp screen gives the same layout on every run.
 */
@Config(qualifiers = "w320dp-h800dp")
class AccountsTest : AppTest() {
    /**
     * Matches only a clickable node with this text, so a plain label carrying the same text does
     * not make the lookup ambiguous.
     */
    private fun tap(text: String) {
        rule.onNode(hasText(text) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    private fun tap(id: Int) = tap(str(id))

    /**
     * Opens the overflow menu by its content description, then taps the item. The default
     * description is read in the activity's current language, so after a language switch pass more
     * in the new language.
     */
    private fun menu(item: String, more: String = str(R.string.action_more_cd)) {
        rule.onNodeWithContentDescription(more).performClick()
        rule.waitForIdle()
        tap(item)
    }

    /**
     * Back goes through the activity's dispatcher on the UI thread, then the helper waits for the
     * resulting recomposition.
     */
    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** Back on home leaves the app: no login or signup screen is left below it to bounce back from. */
    private fun backLeavesApp() {
        back()
        assertTrue(rule.activity.isFinishing)
    }

    private fun gone(text: String) = rule.onNodeWithText(text).assertDoesNotExist()

    /**
     * Employee phones start with +99891, apart from the +99890 owner phones that AppTest.signUp
     * makes. For example, +998911234567 minus +998 leaves the 9 digits the phone field takes.
     */
    private fun newPhone() = "+99891" + Random.nextInt(1_000_000, 9_999_999)

    /**
     * Resolves a string in another locale through a configuration context, without changing the
     * activity's own configuration.
     */
    private fun inLang(tag: String, id: Int): String = rule.activity
        .createConfigurationContext(Configuration().apply { setLocale(Locale.forLanguageTag(tag)) }).getString(id)

    private fun startedIntent(): Intent {
        var intent: Intent? = null
        // Polls Robolectric's record of started activities for up to 10 seconds, since the intent
        // is sent after a backend answer; the intent must be a VIEW intent.
        rule.waitUntil(10_000) { intent = shadowOf(rule.activity).nextStartedActivity; intent != null }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        return intent!!
    }

    /** Connects Telegram from home and presses Start in the bot with the token of the opened deep link. */
    private fun linkTelegram() {
        tap(R.string.nav_connect_telegram)
        tap(R.string.action_open_telegram)
        // The opened link must point at t.me, and its start parameter is handed to the stub's bot;
        // pressStart must return true for the link to count.
        val link = startedIntent().data!!
        assertEquals("t.me", link.host)
        assertTrue(backend.telegram.pressStart(link.getQueryParameter("start")!!))
    }

    @Test
    fun signUpThroughScreen() {
        tap(R.string.action_create_account)
        type(R.string.label_store_name, "Corner shop")
        type(R.string.label_phone, newPhone().removePrefix("+998"))
        type(R.string.label_password, PASSWORD)
        tap(R.string.action_signup)
        waitFor(str(R.string.role_owner))
        backLeavesApp()
    }

    @Test
    fun logInWithErrorsThenBackFromPushedScreenStaysHome() {
        val phone = signUp()
        tap(R.string.action_login)
        // Login with both fields empty shows the missing-fields error.
        waitFor(str(R.string.error_login_missing_fields))
        logIn(phone, "wrong-pass")
        waitFor(str(R.string.error_msg_invalid_credentials))
        // The second editable node is taken as the password field, the phone field being first;
        // replacing its text clears the wrong password typed by logIn.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement(PASSWORD)
        tap(R.string.action_login)
        waitFor(str(R.string.role_owner))
        tap(R.string.nav_catalog)
        // Back from a screen pushed over home must return to home, not to login.
        back()
        waitFor(str(R.string.role_owner))
        gone(str(R.string.login_subtitle))
        backLeavesApp()
    }

    @Test
    fun logOut() {
        ownerLoggedIn()
        rule.onNodeWithContentDescription(str(R.string.action_logout_cd)).performClick()
        waitFor(str(R.string.login_subtitle))
        gone(str(R.string.role_owner))
    }

    @Test
    fun connectTelegram() {
        ownerLoggedIn()
        linkTelegram()
        back()
        waitFor(str(R.string.role_owner))
    }

    @Test
    fun forgotAndResetPasswordWithTelegramCode() {
        val phone = signUp()
        tap(R.string.action_forgot_password)
        type(R.string.label_phone, phone.removePrefix("+998"))
        tap(R.string.action_send_code)
        // Before Telegram is linked, asking for a code fails with the not-linked error.
        waitFor(str(R.string.error_msg_telegram_not_linked))
        back()
        logIn(phone)
        waitFor(str(R.string.role_owner))
        linkTelegram()
        back()
        rule.onNodeWithContentDescription(str(R.string.action_logout_cd)).performClick()
        waitFor(str(R.string.login_subtitle))
        tap(R.string.action_forgot_password)
        type(R.string.label_phone, phone.removePrefix("+998"))
        tap(R.string.action_send_code)
        waitFor(str(R.string.label_otp))
        // The code is read from the stub's Telegram side for this phone.
        type(R.string.label_otp, backend.telegram.lastCode(phone)!!)
        type(R.string.label_new_password, "newpass77")
        tap(R.string.action_reset_password)
        waitFor(str(R.string.login_subtitle))
        logIn(phone, "newpass77")
        waitFor(str(R.string.role_owner))
    }

    @Test
    fun deleteAccountThenLoginRefused() {
        val phone = ownerLoggedIn()
        menu(str(R.string.delete_account_action))
        tap(R.string.delete_account_confirm)
        // The first confirm, sent without a password, must be refused with the password-required
        // message; only the second confirm, with the password, deletes the account and logs out.
        waitFor(str(R.string.delete_account_password_required))
        type(R.string.delete_account_confirm_password, PASSWORD)
        tap(R.string.delete_account_confirm)
        waitFor(str(R.string.login_subtitle))
        logIn(phone)
        waitFor(str(R.string.error_msg_invalid_credentials))
    }

    @Test
    fun switchLanguageToRussianThenUzbek() {
        ownerLoggedIn()
        menu(str(R.string.action_language_cd))
        tap(R.string.lang_russian)
        waitFor(inLang("ru", R.string.nav_catalog))
        gone(inLang("en", R.string.nav_catalog))
        // Once the UI is in Russian, both the menu and its item are found by their Russian texts.
        menu(inLang("ru", R.string.action_language_cd), inLang("ru", R.string.action_more_cd))
        tap(R.string.lang_uzbek)
        waitFor(inLang("uz", R.string.nav_catalog))
        tap(inLang("uz", R.string.nav_connect_telegram))
        waitFor(inLang("uz", R.string.action_open_telegram))
    }

    @Test
    fun employeeGetsNoOwnerTilesAndOwnerRouteIsRefused() {
        val token = accessToken(signUp())
        val employee = newPhone()
        api("POST", "v1/users", """{"phone":"$employee","password":"$PASSWORD","role":"employee"}""", token)
        logIn(employee)
        val employeeRole = str(R.string.role_employee)
        waitFor(employeeRole)
        rule.onNodeWithText(str(R.string.nav_catalog)).assertExists()
        val ownerTiles = listOf(R.string.nav_stock, R.string.nav_reports, R.string.nav_team, R.string.nav_categories, R.string.nav_units)
            .map { str(it) }
        ownerTiles.forEach(::gone)
        // Relaunches MainActivity in a new, cleared task with deep-link ids whose second entry is
        // the hash of the team route's internal URI, the form Navigation uses for route
        // destination ids. This tries to open the owner-only team screen directly as an employee.
        val teamRoute = Intent(rule.activity, MainActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/team".hashCode()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val teamTitle = str(R.string.team_title)
        // The rule's activity is closed first so that only the relaunched one runs. The employee
        // session must survive, and the team title must stay absent.
        rule.activityRule.scenario.close()
        ActivityScenario.launch<MainActivity>(teamRoute).use {
            waitFor(employeeRole)
            gone(teamTitle)
        }
    }

    @Test
    fun trialExpiredBannerLeadsToPaywallCheckout() {
        val phone = signUp()
        // The trial is ended in the stub before login. The banner is absent at home and appears
        // only after a write, here adding a unit, is refused.
        backend.endTrial(phone)
        logIn(phone)
        waitFor(str(R.string.role_owner))
        gone(str(R.string.paywall_trial_expired_banner))
        tap(R.string.nav_units)
        rule.onNodeWithContentDescription(str(R.string.action_add_unit_cd)).performClick()
        type(R.string.label_unit_name, "Kg")
        tap(R.string.action_add)
        waitFor(str(R.string.paywall_trial_expired_banner))
        tap(R.string.paywall_renew_link)
        waitFor(str(R.string.paywall_plan_name))
        tap(R.string.paywall_action_pay)
        // Pay must open a VIEW intent on a URL under the stub's pay/ path.
        assertTrue(startedIntent().dataString!!.startsWith(backend.baseUrl + "pay/"))
    }
}
