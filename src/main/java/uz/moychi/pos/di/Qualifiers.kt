package uz.moychi.pos.di

import javax.inject.Qualifier

/** The interceptor that sends the access token. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthInterceptor

/** The interceptor that sends the refresh token. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RefreshInterceptor

/** The OkHttpClient of the token-refresh stack. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RefreshClient

/** The Retrofit of the token-refresh stack. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RefreshRetrofit

/** The AuthApi used only to refresh tokens. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RefreshApi
