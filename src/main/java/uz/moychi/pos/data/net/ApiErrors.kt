/*
 * Turns a backend error response body into a message for the current locale. parseApiErrorMessage
 * decodes the body as ErrorResponseDto and takes error.message. localizedApiErrorMessage then
 * tries an exact lookup in the static table, then each regex in the dynamic list, and otherwise
 * returns the English text unchanged. Both tables are read-only top-level values shared by every
 * call. In the dynamic list the first matching pattern wins, so the order matters only when two
 * patterns could match the same text.
 */
package uz.moychi.pos.data.net

import android.content.Context
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.infrastructure.Serializer
import uz.moychi.pos.api.generated.models.ErrorResponseDto

/**
 * The exact English messages the backend produces. Each maps to a string resource. Anything NOT listed here
 * falls back to the backend's raw English, untranslated; adding it to `values/strings.xml` + here fixes it.
 */
private val STATIC_ERROR_MESSAGES: Map<String, Int> = mapOf(
    "Invalid phone or password" to R.string.error_msg_invalid_credentials,
    "User is no longer active" to R.string.error_msg_user_inactive,
    "Invalid request data" to R.string.error_msg_invalid_request_data,
    "Store subscription is not active" to R.string.error_msg_subscription_inactive,
    "Product not found" to R.string.error_msg_product_not_found,
    "Category not found" to R.string.error_msg_category_not_found,
    "Unit not found" to R.string.error_msg_unit_not_found,
    "Sale not found" to R.string.error_msg_sale_not_found,
    "Sale already void" to R.string.error_msg_sale_already_void,
    "Receipt not found" to R.string.error_msg_receipt_not_found,
    "Receipt already void" to R.string.error_msg_receipt_already_void,
    "Receipt already confirmed" to R.string.error_msg_receipt_already_confirmed,
    "Idempotency-Key header is required" to R.string.error_msg_idempotency_key_required,
    "Click is not configured" to R.string.error_msg_click_not_configured,
    "Telegram bot is not configured" to R.string.error_msg_telegram_not_configured,
    "Telegram bot is not configured (username missing)" to R.string.error_msg_telegram_not_configured,
    "Telegram rejected the message" to R.string.error_msg_telegram_rejected,
    "Could not reach Telegram to send the message" to R.string.error_msg_telegram_unreachable,
    "Invalid webhook secret" to R.string.error_msg_invalid_webhook_secret,
    "One or more products not found" to R.string.error_msg_products_not_found,
    "Invalid or expired code" to R.string.error_msg_invalid_or_expired_code,
    "Too many attempts — request a new code" to R.string.error_msg_too_many_attempts,
    "That phone number is already registered" to R.string.error_msg_phone_already_registered,
    "No active account found for that phone number" to R.string.error_msg_no_account_for_phone,
    "No product with that barcode" to R.string.error_msg_no_product_for_barcode,
    "This account is not linked to Telegram yet. Open the app and connect Telegram first to receive a reset code." to
        R.string.error_msg_telegram_not_linked,
    "Your free trial has ended. Browsing and reports stay available, but new sales, stock, and product changes are paused until your subscription is reactivated." to
        R.string.error_msg_trial_expired,
    "Cannot void a draft receipt — it never touched stock, delete it instead" to R.string.error_msg_cannot_void_draft_receipt,
)

/** Messages with a variable part; the regex groups are passed as format arguments to the string resource. */
private val DYNAMIC_ERROR_MESSAGES: List<Pair<Regex, (Context, MatchResult) -> String>> = listOf(
    Regex("^A product with SKU \"(.+)\" already exists$") to
        { c, m -> c.getString(R.string.error_msg_sku_exists, m.groupValues[1]) },
    Regex("^A category named \"(.+)\" already exists$") to
        { c, m -> c.getString(R.string.error_msg_category_exists, m.groupValues[1]) },
    Regex("^A unit named \"(.+)\" already exists$") to
        { c, m -> c.getString(R.string.error_msg_unit_exists, m.groupValues[1]) },
    Regex("^Insufficient stock for (.+): have (.+), need (.+)$") to
        { c, m ->
            c.getString(
                R.string.error_msg_insufficient_stock,
                m.groupValues[1],
                m.groupValues[2],
                m.groupValues[3],
            )
        },
    Regex("^Payments \\((.+)\\) must equal sale total \\((.+)\\)$") to
        { c, m -> c.getString(R.string.error_msg_payments_mismatch, m.groupValues[1], m.groupValues[2]) },
    Regex("^Cannot void: (.+) has only (.+) on hand, but this receipt added (.+) — some of it has already been sold$") to
        { c, m ->
            c.getString(
                R.string.error_msg_void_oversell,
                m.groupValues[1],
                m.groupValues[2],
                m.groupValues[3],
            )
        },
    Regex("^Subscription pricing is not configured \\((.+)\\)$") to
        { c, _ -> c.getString(R.string.error_msg_pricing_not_configured) },
    Regex("^Seat limit reached \\((.+) on the (.+) plan\\)\\. Upgrade the plan or deactivate a user first\\.$") to
        { c, m -> c.getString(R.string.error_msg_seat_limit, m.groupValues[1], m.groupValues[2]) },
)

/** Just the backend's `error.message` text (already-English fallback), or null if unparseable. */
fun parseApiErrorMessage(rawBody: String?): String? {
    // Null, empty or whitespace-only bodies return null without calling the decoder, and
    // localizedApiErrorMessage turns that null into the generic error string.
    if (rawBody.isNullOrBlank()) return null
    return try {
        // The body must have the ErrorResponseDto shape, an error object holding a message. A body
        // of any other shape, such as plain text, fails here.
        Serializer.kotlinxSerializationJson.decodeFromString(ErrorResponseDto.serializer(), rawBody).error.message
    } catch (e: Exception) {
        // Every decoding exception becomes null, so callers cannot tell malformed JSON apart from
        // a missing body.
        null
    }
}

/**
 * The failure message localized to the current locale. Known backend messages are mapped to
 * `values/strings.xml`; unknown ones fall back to the backend's raw English. An unparseable body yields a
 * generic localized error.
 */
fun localizedApiErrorMessage(context: Context, rawBody: String?): String {
    // The elvis operator returns early, so an unparseable body always yields the localized generic
    // error and never an empty string.
    val msg = parseApiErrorMessage(rawBody)
        ?: return context.getString(R.string.error_generic)

    // The lookup is exact and case-sensitive. For example, "product not found" or the text with a
    // trailing space misses this table, falls through to the regexes, and is finally returned raw.
    STATIC_ERROR_MESSAGES[msg]?.let { return context.getString(it) }

    // The patterns are tried in list order. return@forEach only skips to the next pattern, while
    // the return inside the lambda exits the whole function. Because each pattern is anchored with
    // ^ and $, find matches only the whole message.
    DYNAMIC_ERROR_MESSAGES.forEach { (pattern, render) ->
        val match = pattern.find(msg) ?: return@forEach
        // For example, "Insufficient stock for Milk: have 2, need 5" captures Milk, 2 and 5, which
        // become the three format arguments of error_msg_insufficient_stock. The pricing pattern
        // ignores its captured group and passes no arguments.
        return render(context, match)
    }

    // This line is reached only when a parsed message matches neither the static table nor any
    // pattern.
    return msg // unmapped (new/unexpected) → backend's English
}
