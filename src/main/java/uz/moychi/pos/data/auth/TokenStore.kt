/*
 * Keeps the signed-in user's access and refresh tokens in private SharedPreferences and mirrors
 * the access token into a StateFlow, from which the role is derived. save and clear write both
 * keys and update the flow together. The token getters read SharedPreferences on every call.
 */
package uz.moychi.pos.data.auth

import android.content.Context
import android.util.Base64
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import uz.moychi.pos.api.generated.infrastructure.Serializer

/** Access/refresh tokens of the signed-in user, kept in SharedPreferences. */
@Singleton
class TokenStore @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = context.getSharedPreferences("auth_tokens", Context.MODE_PRIVATE)
    /**
     * Seeded from storage at construction, so roleFlow reflects a session saved earlier; after
     * that it changes only through save and clear.
     */
    private val access = MutableStateFlow(prefs.getString(KEY_ACCESS, null))

    /**
     * Read fresh on each access, so the interceptors and the authenticator always see the latest
     * saved token.
     */
    val accessToken: String? get() = prefs.getString(KEY_ACCESS, null)
    val refreshToken: String? get() = prefs.getString(KEY_REFRESH, null)

    /** "owner" / "employee" from the access token's `role` claim; null when signed out. */
    val roleFlow: Flow<String?> = access.map { token -> token?.let(::roleOf) }

    fun save(access: String, refresh: String) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so accessToken returns the new value right after save.
        prefs.edit().putString(KEY_ACCESS, access).putString(KEY_REFRESH, refresh).apply()
        this.access.value = access
    }

    fun clear() {
        prefs.edit().remove(KEY_ACCESS).remove(KEY_REFRESH).apply()
        access.value = null
    }

    private fun roleOf(token: String): String? = runCatching {
        // Base64url-decodes the second dot-separated segment as a JSON object and reads its role
        // field; a token without that segment, bad Base64, non-object JSON or a missing claim all
        // end in null through runCatching.
        val payload = String(Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        Serializer.kotlinxSerializationJson.parseToJsonElement(payload).jsonObject["role"]?.jsonPrimitive?.content
    }.getOrNull()

    private companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
    }
}
