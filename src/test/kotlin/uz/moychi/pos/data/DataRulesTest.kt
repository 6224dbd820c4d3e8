/*
 * Checks the data layer in three groups. Two Robolectric tests without UI cover how backend error
 * bodies and a refused connection become Russian strings, and when PaywallState's trialExpired
 * flag turns on and off. DataFlowTest runs the full app and covers the trial-expired banner, token
 * refresh after the access tokens expire, and the token wipe when refresh fails. In DataFlowTest
 * the tokens are always read back through a new TokenStore.
 */
package uz.moychi.pos.data

import android.content.Context
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import uz.moychi.pos.AppTest
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.infrastructure.Serializer
import uz.moychi.pos.data.auth.TokenStore
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.PaywallState
import uz.moychi.pos.data.net.localizedApiErrorMessage
import uz.moychi.pos.data.units.UnitsRepository
import uz.moychi.pos.di.NetworkModule

/**
 * The ru qualifier makes getString return the Russian resources, so each expected string is the
 * Russian text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class DataRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Wraps the message in the backend's {"error":{"code","message"}} envelope, so only the
     * message text changes the mapping.
     */
    private fun mapped(message: String) =
        localizedApiErrorMessage(context, """{"error":{"code":"X","message":"$message"}}""")

    @Test
    fun backendErrorsMapToLocalizedStrings() {
        assertEquals(context.getString(R.string.error_msg_invalid_credentials), mapped("Invalid phone or password"))
        // The quoted SKU is taken from the English message and passed as the format argument.
        assertEquals(context.getString(R.string.error_msg_sku_exists, "A-1"), mapped("""A product with SKU \"A-1\" already exists"""))
        assertEquals(
            context.getString(R.string.error_msg_insufficient_stock, "Tea", "2", "5"),
            mapped("Insufficient stock for Tea: have 2, need 5"),
        )
        // An unknown message is shown unchanged rather than replaced by a generic string.
        assertEquals("Brand new failure", mapped("Brand new failure"))
        // A body that is not JSON falls back to error_generic.
        assertEquals(context.getString(R.string.error_generic), localizedApiErrorMessage(context, "<html>502</html>"))

        // Binds an ephemeral port and closes it at once, so nothing listens there and the request
        // is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$closedPort/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .build()
        val result = runBlocking { UnitsRepository(NetworkModule.provideUnitsApi(retrofit), context).list() }
        // A refused connection becomes a Failure carrying error_network, not an exception.
        assertEquals(ApiResult.Failure(context.getString(R.string.error_network)), result)
    }

    @Test
    fun paywallStateFollowsOnlyMutatingNonAuthCalls() {
        val paywall = PaywallState()
        // A 402 on a GET and a 402 on an auth POST both leave the flag false.
        paywall.onResponse("GET", "/v1/units", 402)
        paywall.onResponse("POST", "/v1/auth/login", 402)
        assertFalse(paywall.trialExpired.value)
        // Only a 402 on a mutating, non-auth call sets the flag.
        paywall.onResponse("POST", "/v1/units", 402)
        assertTrue(paywall.trialExpired.value)
        // Successful GETs and auth calls do not clear the flag; the 2xx DELETE below does.
        paywall.onResponse("GET", "/v1/units", 200)
        paywall.onResponse("POST", "/v1/auth/refresh", 200)
        assertTrue(paywall.trialExpired.value)
        paywall.onResponse("DELETE", "/v1/units/1", 204)
        assertFalse(paywall.trialExpired.value)
    }
}

class DataFlowTest : AppTest() {
    /**
     * Each read builds a new TokenStore, so it returns what is stored at that moment.
     */
    private val tokens get() = TokenStore(rule.activity.applicationContext)

    private fun gone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    private fun tapUnits() {
        // Scrolls the navigation container until the units entry is on screen, because it may
        // start outside the view.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(str(R.string.nav_units)))
        click(R.string.nav_units)
    }

    private fun openUnits() {
        tapUnits()
        // Dona is expected in the list without this test creating it.
        waitFor("Dona")
    }

    @Test
    fun mutationAfterTrialEndShowsBannerUntilAPaidMutation() {
        val phone = ownerLoggedIn()
        backend.endTrial(phone)
        openUnits()
        rule.onNodeWithContentDescription(str(R.string.action_add_unit_cd)).performClick()
        type(R.string.label_unit_name, "Kg")
        click(R.string.action_add)
        // The add is a POST after the trial has ended, so the banner should appear.
        waitFor(str(R.string.paywall_trial_expired_banner))
        backend.markPaid(phone)
        // Retrying after payment should succeed and make the banner go away.
        click(R.string.action_add)
        gone(str(R.string.paywall_trial_expired_banner))
    }

    @Test
    fun expiredAccessTokenIsRefreshedForParallelLoads() {
        ownerLoggedIn()
        val before = tokens.accessToken
        // The catalog and units screens both load with expired access tokens, and the assertion
        // requires that a new access token was stored.
        backend.expireAccessTokens()
        click(R.string.nav_catalog)
        waitFor(str(R.string.catalog_empty))
        rule.onNodeWithContentDescription(str(R.string.action_back_cd)).performClick()
        waitFor(str(R.string.nav_catalog))
        openUnits()
        assertTrue(tokens.accessToken != before)
    }

    @Test
    fun failedRefreshClearsTokens() {
        ownerLoggedIn()
        // Uses the stored refresh token outside the app; the test then expects the app's own
        // refresh to fail.
        api("POST", "v1/auth/refresh", token = tokens.refreshToken)
        backend.expireAccessTokens()
        tapUnits()
        rule.waitUntil(10_000) { tokens.refreshToken == null && tokens.accessToken == null }
        waitFor(str(R.string.nav_catalog))
        // With the tokens cleared, the catalog entry is shown but the reports entry is not.
        rule.onNodeWithText(str(R.string.nav_reports)).assertDoesNotExist()
    }
}
