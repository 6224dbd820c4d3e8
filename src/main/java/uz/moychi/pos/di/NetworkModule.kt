/*
 * Builds two separate HTTP stacks from shared pieces. The main OkHttpClient adds the access token,
 * reports every response to PaywallState, logs, and lets TokenAuthenticator retry on 401; every
 * unqualified API interface is created from the Retrofit built on it. The refresh client only adds
 * the refresh token and logs. It backs the @RefreshApi AuthApi that TokenAuthenticator calls, so a
 * refresh request passes through neither the authenticator nor the access-token interceptor. Both
 * Retrofits share the base URL and the generated Json converter.
 */
package uz.moychi.pos.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import uz.moychi.pos.BuildConfig
import uz.moychi.pos.api.generated.apis.AccountApi
import uz.moychi.pos.api.generated.apis.AuthApi
import uz.moychi.pos.api.generated.apis.BillingApi
import uz.moychi.pos.api.generated.apis.CatalogApi
import uz.moychi.pos.api.generated.apis.CategoriesApi
import uz.moychi.pos.api.generated.apis.InventoryApi
import uz.moychi.pos.api.generated.apis.ReportsApi
import uz.moychi.pos.api.generated.apis.SalesApi
import uz.moychi.pos.api.generated.apis.StoreApi
import uz.moychi.pos.api.generated.apis.UnitsApi
import uz.moychi.pos.api.generated.apis.UsersApi
import uz.moychi.pos.api.generated.infrastructure.Serializer
import uz.moychi.pos.data.auth.TokenAuthenticator
import uz.moychi.pos.data.auth.TokenStore
import uz.moychi.pos.data.net.PaywallState

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Shared by both Retrofit instances, so the two differ only in their OkHttp client.
     */
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.API_BASE_URL)
        .client(client)
        .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
        .build()

    /** Sends the token [token] gives, when there is one, as `Authorization: Bearer`. */
    private fun bearer(token: () -> String?) = Interceptor { chain ->
        val request = chain.request()
        // When token() returns null, the original request goes out unchanged; otherwise header()
        // replaces any existing Authorization header rather than adding a second one.
        chain.proceed(token()?.let { request.newBuilder().header("Authorization", "Bearer $it").build() } ?: request)
    }

    /**
     * BASIC logs only the request and response lines with size and timing, not headers or bodies.
     */
    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /**
     * Reads TokenStore on each request, so a token saved after a refresh is used by the next call
     * without rebuilding the client.
     */
    @Provides
    @Singleton
    @AuthInterceptor
    fun provideAuthInterceptor(tokenStore: TokenStore): Interceptor = bearer { tokenStore.accessToken }

    /**
     * Sends the refresh token as the bearer credential; only the refresh client installs this
     * interceptor.
     */
    @Provides
    @Singleton
    @RefreshInterceptor
    fun provideRefreshInterceptor(tokenStore: TokenStore): Interceptor = bearer { tokenStore.refreshToken }

    /**
     * Interceptors run in the order they are added: the bearer header first, then the paywall
     * observer, then logging. Retry requests built by TokenAuthenticator do not pass through these
     * application interceptors again, which is why it sets the Authorization header on them
     * itself.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        @AuthInterceptor authInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        authenticator: TokenAuthenticator,
        paywallState: PaywallState,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor { chain ->
            val request = chain.request()
            // Application interceptors wrap OkHttp's own retry handling, so PaywallState receives
            // the method, encoded path and final status code after any authenticator retry, not
            // the intermediate 401.
            chain.proceed(request).also { paywallState.onResponse(request.method, request.url.encodedPath, it.code) }
        }
        .addInterceptor(loggingInterceptor)
        .authenticator(authenticator)
        .build()

    /**
     * Has no authenticator, so a 401 from the refresh endpoint returns straight to
     * TokenAuthenticator, which then clears the tokens instead of starting another refresh.
     */
    @Provides
    @Singleton
    @RefreshClient
    fun provideRefreshOkHttpClient(
        @RefreshInterceptor refreshInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(refreshInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Unqualified, so every API provider below that has no qualifier builds on the main client.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    @Provides
    @Singleton
    @RefreshRetrofit
    fun provideRefreshRetrofit(@RefreshClient okHttpClient: OkHttpClient): Retrofit = retrofit(okHttpClient)

    /**
     * The qualifier keeps this AuthApi, bound to the refresh client, apart from the unqualified
     * AuthApi below.
     */
    @Provides
    @Singleton
    @RefreshApi
    fun provideRefreshAuthApi(@RefreshRetrofit retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    /**
     * Ordinary auth calls use the main client, so they carry the access token when one is stored.
     */
    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @Provides
    @Singleton
    fun provideCatalogApi(retrofit: Retrofit): CatalogApi = retrofit.create(CatalogApi::class.java)

    @Provides
    @Singleton
    fun provideCategoriesApi(retrofit: Retrofit): CategoriesApi = retrofit.create(CategoriesApi::class.java)

    @Provides
    @Singleton
    fun provideUnitsApi(retrofit: Retrofit): UnitsApi = retrofit.create(UnitsApi::class.java)

    @Provides
    @Singleton
    fun provideInventoryApi(retrofit: Retrofit): InventoryApi = retrofit.create(InventoryApi::class.java)

    @Provides
    @Singleton
    fun provideSalesApi(retrofit: Retrofit): SalesApi = retrofit.create(SalesApi::class.java)

    @Provides
    @Singleton
    fun provideReportsApi(retrofit: Retrofit): ReportsApi = retrofit.create(ReportsApi::class.java)

    @Provides
    @Singleton
    fun provideStoreApi(retrofit: Retrofit): StoreApi = retrofit.create(StoreApi::class.java)

    @Provides
    @Singleton
    fun provideUsersApi(retrofit: Retrofit): UsersApi = retrofit.create(UsersApi::class.java)

    @Provides
    @Singleton
    fun provideBillingApi(retrofit: Retrofit): BillingApi = retrofit.create(BillingApi::class.java)
}
