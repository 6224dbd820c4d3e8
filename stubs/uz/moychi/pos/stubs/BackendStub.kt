// Stand-in for the Moychi POS backend (the HTTP API behind api/generated/apis): an in-memory server on 127.0.0.1.
package uz.moychi.pos.stubs

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val ACCESS_TTL_SECONDS = 15 * 60L
private const val TRIAL_ENDED =
    "Your free trial has ended. Browsing and reports stay available, but new sales, stock, and product changes are paused until your subscription is reactivated."

/** Top-level path segments under v1/ whose writes stay open when the subscription is not active. */
private val UNGATED = setOf("auth", "billing", "account")

class BackendStub(port: Int = 8080) {
    internal val lock = Any()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"
    val telegram = TelegramStub("moychi_pos_bot") { token -> synchronized(lock) { linkTelegram(token) } }

    internal val random = SecureRandom()
    private val signingKey = ByteArray(32).also { random.nextBytes(it) }
    internal val stores = LinkedHashMap<UUID, StoreRec>()
    internal val users = LinkedHashMap<UUID, UserRec>()
    private val accessTokens = HashMap<String, AccessRec>()
    private val refreshTokens = HashMap<String, UUID>()
    internal val telegramStarts = HashMap<String, UUID>()
    internal val resets = HashMap<String, ResetRec>()
    internal val checkouts = HashMap<String, UUID>()
    private val routes = ArrayList<Route>()

    fun start() = server.start()

    fun stop() = server.stop(0)

    /** Ends the free trial of the store that the user with [phone] belongs to. */
    fun endTrial(phone: String) {
        synchronized(lock) { storeOf(phone).trialEndsAt = now().minusSeconds(1) }
    }

    /** Marks the store of the user with [phone] as paid for 30 days. */
    fun markPaid(phone: String) {
        synchronized(lock) { storeOf(phone).paidUntil = now().plus(30, ChronoUnit.DAYS) }
    }

    /** Makes every access token issued so far invalid; refresh tokens keep working. */
    fun expireAccessTokens() {
        synchronized(lock) { accessTokens.clear() }
    }

    private fun storeOf(phone: String): StoreRec =
        users.values.firstOrNull { it.phone == phone }?.let { stores[it.storeId] }
            ?: throw IllegalArgumentException("No user with phone $phone")

    internal fun route(method: String, path: String, auth: Auth = Auth.ACCESS, handler: Call.() -> Reply) {
        routes += Route(method, path.split('/'), auth, handler)
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            synchronized(lock) { dispatch(ex) }
        } catch (e: ApiError) {
            Reply(e.status, errorJson(e.code, e.message).toString())
        } catch (e: Exception) {
            Reply(500, errorJson("INTERNAL_ERROR", e.toString()).toString())
        }
        try {
            val bytes = reply.body?.toByteArray() ?: ByteArray(0)
            if (reply.body != null) ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val segs = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, Charsets.UTF_8) }
        val method = ex.requestMethod.uppercase()
        var params = emptyList<String>()
        val route = routes.firstOrNull { r -> r.method == method && match(r.parts, segs)?.also { params = it } != null }
            ?: throw notFound("Not found")
        val bearer = ex.requestHeaders.getFirst("Authorization")
            ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val user = if (route.auth == Auth.ACCESS) authenticate(bearer) else null
        if (user != null && method != "GET" && segs.getOrNull(1) !in UNGATED) checkSubscription(stores.getValue(user.storeId))
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val body = ex.requestBody.readBytes().decodeToString()
        return route.handler(Call(this, params, query, ex.requestHeaders, body, user, bearer))
    }

    private fun match(parts: List<String>, segs: List<String>): List<String>? {
        if (parts.size != segs.size) return null
        val params = ArrayList<String>()
        for (i in parts.indices) {
            if (parts[i] == "*") params += segs[i] else if (parts[i] != segs[i]) return null
        }
        return params
    }

    private fun checkSubscription(store: StoreRec) {
        if (store.status() == "past_due") {
            throw ApiError(402, "PAYMENT_REQUIRED", if (store.paidUntil == null) TRIAL_ENDED else "Store subscription is not active")
        }
    }

    /** A token pair for [user]: a signed JWT-shaped access token and an opaque refresh token. */
    internal fun issuePair(user: UserRec): JsonObject {
        val now = Instant.now()
        val claims = obj(
            "sub" to user.id, "storeId" to user.storeId, "role" to user.role, "phone" to user.phone,
            "iat" to now.epochSecond, "exp" to now.epochSecond + ACCESS_TTL_SECONDS, "typ" to "access", "jti" to UUID.randomUUID(),
        )
        val unsigned = b64(obj("alg" to "HS256", "typ" to "JWT").toString().toByteArray()) + "." + b64(claims.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }
        val access = unsigned + "." + b64(mac.doFinal(unsigned.toByteArray()))
        val refresh = randomToken()
        refreshTokens[refresh] = user.id
        accessTokens[access] = AccessRec(user.id, refresh, now.plusSeconds(ACCESS_TTL_SECONDS))
        return obj("accessToken" to access, "refreshToken" to refresh)
    }

    /** Rotates [refreshToken]: it stops working and a new pair is answered. */
    internal fun refreshPair(refreshToken: String?): JsonObject {
        val userId = refreshToken?.let { refreshTokens.remove(it) } ?: throw unauthorized()
        return issuePair(activeUser(userId))
    }

    internal fun logout(accessToken: String?) {
        accessTokens.remove(accessToken)?.let { refreshTokens.remove(it.refreshToken) }
    }

    internal fun dropSessions(userIds: Set<UUID>) {
        accessTokens.values.removeIf { it.userId in userIds }
        refreshTokens.values.removeIf { it in userIds }
    }

    private fun authenticate(token: String?): UserRec {
        val session = token?.let { accessTokens[it] }?.takeIf { it.expires.isAfter(Instant.now()) } ?: throw unauthorized()
        return activeUser(session.userId)
    }

    private fun activeUser(id: UUID): UserRec {
        val user = users[id] ?: throw unauthorized()
        if (!user.active) throw ApiError(401, "UNAUTHORIZED", "User is no longer active")
        return user
    }

    private fun linkTelegram(startToken: String): Boolean {
        val user = telegramStarts.remove(startToken)?.let { users[it] } ?: return false
        user.telegramLinked = true
        return true
    }

    internal fun randomToken(): String = b64(ByteArray(32).also { random.nextBytes(it) })

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    init {
        server.createContext("/") { handle(it) }
        accountRoutes()
        catalogRoutes()
        stockSalesRoutes()
    }
}

internal enum class Auth { NONE, REFRESH, ACCESS }

private class Route(val method: String, val parts: List<String>, val auth: Auth, val handler: Call.() -> Reply)

private class AccessRec(val userId: UUID, val refreshToken: String, val expires: Instant)

internal class StoreRec(val id: UUID, val name: String, val createdAt: Instant, var trialEndsAt: Instant) {
    var paidUntil: Instant? = null
    var nextReceiptNo = 1
    val categories = LinkedHashMap<UUID, CategoryRec>()
    val units = LinkedHashMap<UUID, UnitRec>()
    val products = LinkedHashMap<UUID, ProductRec>()
    val stock = HashMap<UUID, StockRec>()
    val receipts = LinkedHashMap<UUID, ReceiptRec>()
    val sales = LinkedHashMap<UUID, SaleRec>()
    val saleKeys = HashMap<String, UUID>()

    fun status(now: Instant = Instant.now()): String = when {
        paidUntil?.isAfter(now) == true -> "active"
        paidUntil == null && trialEndsAt.isAfter(now) -> "trialing"
        else -> "past_due"
    }
}

internal class UserRec(val id: UUID, val storeId: UUID, val phone: String, var password: String, val role: String) {
    var active = true
    var telegramLinked = false
}

internal class ResetRec(val code: String, val expires: Instant) {
    var attempts = 0
}

internal class ApiError(val status: Int, val code: String, override val message: String) : RuntimeException(message)

internal fun bad(message: String = "Invalid request data") = ApiError(400, "BAD_REQUEST", message)
internal fun unauthorized() = ApiError(401, "UNAUTHORIZED", "Unauthorized")
internal fun notFound(message: String) = ApiError(404, "NOT_FOUND", message)
internal fun conflict(message: String) = ApiError(409, "CONFLICT", message)

internal class Reply(val status: Int, val body: String?, val type: String = "application/json; charset=utf-8")

internal fun ok(json: JsonElement, status: Int = 200) = Reply(status, json.toString())
internal fun empty() = Reply(200, null)

/** One request: path params, query, headers, the JSON body and the signed-in user. */
internal class Call(
    val stub: BackendStub,
    val params: List<String>,
    val query: Map<String, String>,
    private val headers: Headers,
    private val raw: String,
    private val user: UserRec?,
    val bearer: String?,
) {
    val body: JsonObject by lazy { (runCatching { Json.parseToJsonElement(raw) }.getOrNull() as? JsonObject) ?: throw bad() }
    val me: UserRec get() = user ?: throw unauthorized()
    val store: StoreRec get() = stub.stores.getValue(me.storeId)

    fun header(name: String): String? = headers.getFirst(name)
    fun str(name: String): String? = body.s(name)
    fun req(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: throw bad()
    fun ownerOnly() {
        if (me.role != "owner") throw ApiError(403, "FORBIDDEN", "Only the store owner can do this")
    }
}

internal fun JsonObject.s(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

internal fun dec(s: String?): BigDecimal = s?.trim()?.toBigDecimalOrNull() ?: throw bad()

internal fun uuid(s: String?): UUID? = runCatching { UUID.fromString(s) }.getOrNull()

internal fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)

/** Money and quantities on the wire: plain decimal text without trailing zeros ("12000", "1.5"). */
internal fun BigDecimal.plain(): String = if (signum() == 0) "0" else stripTrailingZeros().toPlainString()

internal fun errorJson(code: String, message: String) = obj("error" to obj("code" to code, "message" to message))

internal fun obj(vararg fields: Pair<String, Any?>) = JsonObject(fields.associate { it.first to js(it.second) })

private fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is BigDecimal -> JsonPrimitive(v.plain())
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is UUID, is Instant -> JsonPrimitive(v.toString())
    is Iterable<*> -> JsonArray(v.map { js(it) })
    else -> error("Cannot write $v as JSON")
}
