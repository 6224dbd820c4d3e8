package uz.moychi.pos.data.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import uz.moychi.pos.api.generated.apis.AuthApi
import uz.moychi.pos.di.RefreshApi

/** On a 401, trades the refresh token for a new pair and retries the request once. */
@Singleton
class TokenAuthenticator @Inject constructor(
    private val tokenStore: TokenStore,
    @RefreshApi private val refreshAuthApi: AuthApi,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        if (tokenStore.refreshToken == null) return null
        val pair = runCatching { runBlocking { refreshAuthApi.authControllerRefresh() } }
            .getOrNull()?.takeIf { it.isSuccessful }?.body()
        if (pair == null) {
            tokenStore.clear()
            return null
        }
        tokenStore.save(pair.accessToken, pair.refreshToken)
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${pair.accessToken}")
            .build()
    }
}
