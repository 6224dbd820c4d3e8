/*
 * Wraps the generated auth and account API clients so callers get a success value or a localized
 * failure message instead of raw Retrofit responses. Login and signup store the returned access
 * and refresh tokens in TokenStore, while logout and account deletion clear them. Each call except
 * logout turns a non-2xx response into a message built from the error body, and any IOException
 * into the network error string. Exceptions other than IOException are not caught here and reach
 * the caller.
 */
package uz.moychi.pos.data.auth

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import uz.moychi.pos.R
import uz.moychi.pos.api.generated.apis.AccountApi
import uz.moychi.pos.api.generated.apis.AuthApi
import uz.moychi.pos.api.generated.models.DeleteAccountDto
import uz.moychi.pos.api.generated.models.ForgotPasswordDto
import uz.moychi.pos.api.generated.models.LoginDto
import uz.moychi.pos.api.generated.models.ResetPasswordDto
import uz.moychi.pos.api.generated.models.SignupDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.net.localizedApiErrorMessage

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val accountApi: AccountApi,
    private val tokenStore: TokenStore,
    @ApplicationContext private val context: Context
) {

    suspend fun login(phone: String, password: String): AuthResult {
        return try {
            val response = authApi.authControllerLogin(LoginDto(phone, password))
            val body = response.body()
            // Tokens are saved only when the status is 2xx and a body is present, so a 2xx with no
            // body takes the failure branch and nothing is stored.
            if (response.isSuccessful && body != null) {
                tokenStore.save(body.accessToken, body.refreshToken)
                AuthResult.Success
            } else {
                AuthResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            AuthResult.Failure(context.getString(R.string.error_network))
        }
    }

    /**
     * On success this returns the deep link from the response. Unlike login, it stores nothing.
     */
    suspend fun connectTelegram(): ApiResult<String> {
        return try {
            val response = authApi.authControllerConnectTelegram()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ApiResult.Success(body.deepLink)
            } else {
                ApiResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            ApiResult.Failure(context.getString(R.string.error_network))
        }
    }

    suspend fun forgotPassword(phone: String): AuthResult =
        runAuth { authApi.authControllerForgotPassword(ForgotPasswordDto(phone)) }

    suspend fun resetPassword(phone: String, otp: String, newPassword: String): AuthResult =
        runAuth { authApi.authControllerResetPassword(ResetPasswordDto(phone, otp, newPassword)) }

    /**
     * Shared path for endpoints whose response has no body, so only the status code decides
     * success. forgotPassword and resetPassword both go through here.
     */
    private suspend fun runAuth(call: suspend () -> Response<Unit>): AuthResult {
        return try {
            val response = call()
            if (response.isSuccessful) {
                AuthResult.Success
            } else {
                AuthResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            AuthResult.Failure(context.getString(R.string.error_network))
        }
    }

    /**
     * Local tokens are cleared even when the logout request fails
     * with a network error.
     */
    suspend fun logout() {
        // Non-2xx responses are ignored as well as network errors, because the response is never
        // inspected.
        try {
            authApi.authControllerLogout()
        } catch (_: IOException) {
            /* offline logout */
        }
        // Reached whether or not the request succeeded, so the device always ends up signed out.
        tokenStore.clear()
    }

    suspend fun deleteAccount(password: String): AuthResult {
        return try {
            val response = accountApi.accountControllerDelete(DeleteAccountDto(password))
            if (response.isSuccessful) {
                // Tokens are cleared only after the server accepts the deletion. A rejected
                // password or a network error leaves the stored session in place.
                tokenStore.clear()
                AuthResult.Success
            } else {
                AuthResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            AuthResult.Failure(context.getString(R.string.error_network))
        }
    }

    suspend fun signup(storeName: String, phone: String, password: String): AuthResult {
        return try {
            val response = authApi.authControllerSignup(SignupDto(storeName, phone, password))
            val body = response.body()
            // Follows the same rule as login: a body is required before the new account's tokens
            // are saved and the user is treated as signed in.
            if (response.isSuccessful && body != null) {
                tokenStore.save(body.accessToken, body.refreshToken)
                AuthResult.Success
            } else {
                AuthResult.Failure(localizedApiErrorMessage(context, response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            AuthResult.Failure(context.getString(R.string.error_network))
        }
    }

}
