package uz.moychi.pos.data.auth

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import uz.moychi.pos.api.generated.apis.AuthApi
import uz.moychi.pos.di.RefreshApi

/**
 * On a 401, trades the refresh token for a new pair and retries the request once; a request sent with a token
 * that another call has already refreshed is retried with the current one.
 */
@Singleton
class TokenAuthenticator @Inject constructor(
    private val tokenStore: TokenStore,
    @RefreshApi private val refreshAuthApi: AuthApi,
) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val current = tokenStore.accessToken
        if (current != null && response.request.header("Authorization") != "Bearer $current") {
            return response.request.newBuilder().header("Authorization", "Bearer $current").build()
        }
        if (tokenStore.refreshToken == null) return null
        val refreshed = try {
            runBlocking { refreshAuthApi.authControllerRefresh() }
        } catch (e: IOException) {
            return null
        }
        val pair = refreshed.takeIf { it.isSuccessful }?.body()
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
