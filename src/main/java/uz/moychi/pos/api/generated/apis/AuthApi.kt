package uz.moychi.pos.api.generated.apis

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import uz.moychi.pos.api.generated.models.ForgotPasswordDto
import uz.moychi.pos.api.generated.models.LoginDto
import uz.moychi.pos.api.generated.models.ResetPasswordDto
import uz.moychi.pos.api.generated.models.SignupDto
import uz.moychi.pos.api.generated.models.TelegramConnectDto
import uz.moychi.pos.api.generated.models.TokenPairDto

/**
 * Please note:
 * This file was generated. Do not modify it!
 */
interface AuthApi {
    /**
     * Ends the session.
     *
     * @return [Response<Unit>]
     */
    @POST("v1/auth/logout")
    suspend fun authControllerLogout(): Response<Unit>

    /**
     * Requests a Telegram connection for the store.
     *
     * @return [Response<TelegramConnectDto>]
     */
    @POST("v1/auth/telegram/connect")
    suspend fun authControllerConnectTelegram(): Response<TelegramConnectDto>

    /**
     * Creates a new account.
     *
     * @return [Response<TokenPairDto>]
     */
    @POST("v1/auth/signup")
    suspend fun authControllerSignup(
        @Body signupDto: SignupDto
    ): Response<TokenPairDto>

    /**
     * @return [Response<Unit>]
     */
    @POST("v1/auth/forgot-password")
    suspend fun authControllerForgotPassword(
        @Body forgotPasswordDto: ForgotPasswordDto
    ): Response<Unit>

    /**
     * Logs in a store.
     *
     * @return [Response<TokenPairDto>]
     */
    @POST("v1/auth/login")
    suspend fun authControllerLogin(
        @Body loginDto: LoginDto
    ): Response<TokenPairDto>

    /**
     * Returns a fresh token pair.
     *
     * @return [Response<TokenPairDto>]
     */
    @POST("v1/auth/refresh")
    suspend fun authControllerRefresh(): Response<TokenPairDto>

    /**
     * @return [Response<Unit>]
     */
    @POST("v1/auth/reset-password")
    suspend fun authControllerResetPassword(
        @Body resetPasswordDto: ResetPasswordDto
    ): Response<Unit>
}
