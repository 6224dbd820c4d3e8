package uz.moychi.pos.data.net

/** HTTP 402 Payment Required status code. */
const val HTTP_PAYMENT_REQUIRED = 402

/**
 * True for requests relevant to the paywall: only the mutating verbs on non-auth paths.
 */
fun isPaywallRelevant(method: String, path: String): Boolean =
    when (method.uppercase()) {
        "PUT", "POST", "PATCH", "DELETE" -> "/auth/" !in path
        else -> false
    }
