package uz.moychi.pos.data.auth

/** Outcome of an auth call; the failure carries a localized message. */
sealed interface AuthResult {
    object Success : AuthResult
    data class Failure(val message: String) : AuthResult
}
