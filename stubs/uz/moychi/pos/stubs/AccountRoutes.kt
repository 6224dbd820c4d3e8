// Stand-in for the backend's auth, account, store, users and billing endpoints (AuthApi, AccountApi, StoreApi, UsersApi, BillingApi).
package uz.moychi.pos.stubs

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray

private val PHONE = Regex("^\\+998\\d{9}$")
private const val PLAN = "basic"
private const val MAX_USERS = 3
private const val MONTHLY_PRICE_UZS = "99000"
private const val TRIAL_DAYS = 14L
private const val CODE_TTL_SECONDS = 600L
private const val MAX_CODE_ATTEMPTS = 5
private val DEFAULT_UNITS = listOf("Dona", "Litr")

internal fun BackendStub.accountRoutes() {
    route("POST", "v1/auth/signup", Auth.NONE) {
        val storeName = req("storeName").trim()
        val phone = req("phone")
        val password = req("password")
        checkNewUser(phone, password)
        val created = now()
        val store = StoreRec(UUID.randomUUID(), storeName, created, created.plus(TRIAL_DAYS, ChronoUnit.DAYS))
        DEFAULT_UNITS.forEach { name -> UnitRec(UUID.randomUUID(), name, created).let { store.units[it.id] = it } }
        stores[store.id] = store
        val owner = UserRec(UUID.randomUUID(), store.id, phone, password, "owner")
        users[owner.id] = owner
        ok(issuePair(owner), 201)
    }
    route("POST", "v1/auth/login", Auth.NONE) {
        val phone = req("phone")
        val password = req("password")
        val user = users.values.firstOrNull { it.phone == phone && it.password == password }
            ?: throw ApiError(401, "UNAUTHORIZED", "Invalid phone or password")
        if (!user.active) throw ApiError(403, "FORBIDDEN", "User is no longer active")
        ok(issuePair(user))
    }
    route("POST", "v1/auth/refresh", Auth.REFRESH) { ok(refreshPair(bearer)) }
    route("POST", "v1/auth/logout") {
        logout(bearer)
        empty()
    }
    route("POST", "v1/auth/telegram/connect") {
        val token = randomToken()
        telegramStarts[token] = me.id
        ok(obj("deepLink" to "https://t.me/${telegram.botName}?start=$token"))
    }
    route("POST", "v1/auth/forgot-password", Auth.NONE) {
        val phone = req("phone")
        val user = users.values.firstOrNull { it.phone == phone && it.active }
            ?: throw notFound("No active account found for that phone number")
        if (!user.telegramLinked) {
            throw conflict(
                "This account is not linked to Telegram yet. Open the app and connect Telegram first to receive a reset code.",
            )
        }
        val code = "%06d".format(random.nextInt(1_000_000))
        resets[phone] = ResetRec(code, Instant.now().plusSeconds(CODE_TTL_SECONDS))
        telegram.send(phone, "Moychi POS password reset code: $code. It is valid for 10 minutes.")
        empty()
    }
    route("POST", "v1/auth/reset-password", Auth.NONE) {
        val phone = req("phone")
        val otp = req("otp").trim()
        val newPassword = req("newPassword")
        if (newPassword.length < 6) throw bad()
        val reset = resets[phone]?.takeIf { it.expires.isAfter(Instant.now()) } ?: throw bad("Invalid or expired code")
        if (reset.attempts >= MAX_CODE_ATTEMPTS) throw ApiError(429, "TOO_MANY_ATTEMPTS", "Too many attempts — request a new code")
        if (otp != reset.code) {
            reset.attempts++
            throw bad("Invalid or expired code")
        }
        resets.remove(phone)
        users.values.firstOrNull { it.phone == phone }?.password = newPassword
        empty()
    }

    route("DELETE", "v1/account") {
        if (str("password") != me.password) throw ApiError(403, "FORBIDDEN", "Invalid phone or password")
        val ownerDeletes = me.role == "owner"
        val gone = if (ownerDeletes) users.values.filter { it.storeId == me.storeId }.map { it.id }.toSet() else setOf(me.id)
        if (ownerDeletes) stores.remove(me.storeId)
        gone.forEach { users.remove(it) }
        dropSessions(gone)
        ok(obj("deleted" to if (ownerDeletes) "store" else "user"))
    }

    route("GET", "v1/store") {
        ownerOnly()
        val s = store
        ok(
            obj(
                "id" to s.id, "name" to s.name, "plan" to PLAN, "subscriptionStatus" to s.status(),
                "maxUsers" to MAX_USERS.toString(), "seatsUsed" to seatsUsed(s).toString(),
                "validUntil" to (s.paidUntil ?: s.trialEndsAt), "createdAt" to s.createdAt,
            ),
        )
    }
    route("GET", "v1/users") {
        ownerOnly()
        ok(JsonArray(users.values.filter { it.storeId == me.storeId }.map { userJson(it) }))
    }
    route("POST", "v1/users") {
        ownerOnly()
        val phone = req("phone")
        val password = req("password")
        val role = req("role").takeIf { it == "owner" || it == "employee" } ?: throw bad()
        checkNewUser(phone, password)
        checkSeat(store)
        val user = UserRec(UUID.randomUUID(), me.storeId, phone, password, role)
        users[user.id] = user
        ok(userJson(user), 201)
    }
    route("PATCH", "v1/users/*/status") {
        ownerOnly()
        val user = uuid(params[0])?.let { users[it] }?.takeIf { it.storeId == me.storeId } ?: throw notFound("User not found")
        val active = when (req("status")) {
            "active" -> true
            "disabled" -> false
            else -> throw bad()
        }
        if (active && !user.active) checkSeat(store)
        user.active = active
        ok(userJson(user))
    }

    route("GET", "v1/billing/plans") { ok(obj("monthlyPriceUzs" to MONTHLY_PRICE_UZS)) }
    route("POST", "v1/billing/checkout") {
        ownerOnly()
        if (str("plan") != "monthly") throw bad()
        val id = UUID.randomUUID().toString()
        checkouts[id] = me.storeId
        ok(obj("paymentUrl" to "${baseUrl}pay/$id"))
    }
    // The payment provider's page; paying is not possible here, only a test's markPaid() activates a store.
    route("GET", "pay/*", Auth.NONE) {
        if (params[0] !in checkouts) throw notFound("Checkout not found")
        Reply(
            200,
            "<html><body><h1>Moychi POS monthly plan</h1><p>$MONTHLY_PRICE_UZS UZS. Payments are not taken by this stand-in.</p></body></html>",
            "text/html; charset=utf-8",
        )
    }
}

private fun BackendStub.checkNewUser(phone: String, password: String) {
    if (!PHONE.matches(phone) || password.length < 6) throw bad()
    if (users.values.any { it.phone == phone }) throw conflict("That phone number is already registered")
}

private fun BackendStub.seatsUsed(store: StoreRec) = users.values.count { it.storeId == store.id && it.active }

private fun BackendStub.checkSeat(store: StoreRec) {
    if (seatsUsed(store) >= MAX_USERS) {
        throw conflict("Seat limit reached ($MAX_USERS on the $PLAN plan). Upgrade the plan or deactivate a user first.")
    }
}

private fun userJson(u: UserRec) = obj("id" to u.id, "phone" to u.phone, "role" to u.role, "status" to if (u.active) "active" else "disabled")
