package uz.moychi.pos

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import uz.moychi.pos.stubs.BackendStub

/** The backend stand-in, started once on the port of the app's base-URL setting. */
object Backend {
    /**
     * Started on first access and shared by every test in the JVM. It listens on the port of
     * API_BASE_URL so the app's own requests reach it.
     */
    val stub: BackendStub by lazy {
        val url = URL(BuildConfig.API_BASE_URL)
        BackendStub(url.port).apply { start() }
    }
}

/** Shared helper: MainActivity under Robolectric against the backend stand-in; sign up and log in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    val backend: BackendStub get() = Backend.stub

    fun str(id: Int, vararg args: Any): String = rule.activity.getString(id, *args)

    fun click(id: Int) {
        rule.onNodeWithText(str(id)).performClick()
        // Waits for idle so the next step sees the screen after the click has recomposed it.
        rule.waitForIdle()
    }

    fun type(label: Int, value: String) = rule.onNodeWithText(str(label)).performTextInput(value)

    /** Waits until [text] is shown (the backend answers on another thread). */
    fun waitFor(text: String, timeoutMs: Long = 10_000) =
        rule.waitUntil(timeoutMs) { rule.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Sends [body] as JSON to the backend stand-in; fails unless the answer is 2xx, else returns its text. */
    fun api(method: String, path: String, body: String? = null, token: String? = null, idempotencyKey: String? = null): String {
        val conn = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
        idempotencyKey?.let { conn.setRequestProperty("Idempotency-Key", it) }
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        // On a non-2xx answer the message carries the status and, when there is one, the error
        // body.
        check(conn.responseCode in 200..299) { "$method $path: ${conn.responseCode} ${conn.errorStream?.bufferedReader()?.readText()}" }
        return conn.inputStream.bufferedReader().readText()
    }

    /** Logs [phone] in over HTTP; returns the access token. */
    fun accessToken(phone: String, password: String = PASSWORD): String =
        Json.parseToJsonElement(api("POST", "v1/auth/login", """{"phone":"$phone","password":"$password"}"""))
            .jsonObject["accessToken"]!!.jsonPrimitive.content

    /** Creates a store through the backend's signup call; returns the owner's phone. */
    fun signUp(storeName: String = "Test shop", password: String = PASSWORD): String {
        // Seven random digits after +99890 give nine digits after +998, which is the form logIn
        // types. A fresh number per signup keeps runs against the shared stub apart.
        val phone = "+99890" + Random.nextInt(1_000_000, 9_999_999)
        api("POST", "v1/auth/signup", """{"storeName":"$storeName","phone":"$phone","password":"$password"}""")
        return phone
    }

    /** Logs in through the login screen with the 9 digits after +998. */
    fun logIn(phone: String, password: String = PASSWORD) {
        // The phone field takes only the local part, so the country prefix is stripped before
        // typing.
        type(R.string.label_phone, phone.removePrefix("+998"))
        type(R.string.label_password, password)
        click(R.string.action_login)
    }

    /** Signs up a fresh store and logs its owner in; returns the phone. */
    fun ownerLoggedIn(): String = signUp().also { logIn(it); waitFor(str(R.string.role_owner)) }

    companion object {
        const val PASSWORD = "secret123"
    }
}
