/*
 * Supplies the OkHttpClient for Dagger from four providers: an auth Interceptor, an
 * HttpLoggingInterceptor, a TokenAuthenticator and a PaywallState. get() resolves all four and
 * passes them to NetworkModule's provideOkHttpClient, which assembles the client. The static
 * provideOkHttpClient here also accepts the four values directly, so the client can be built
 * without providers.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import uz.moychi.pos.data.auth.TokenAuthenticator;
import uz.moychi.pos.data.net.PaywallState;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<PaywallState> paywallStateProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<Interceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<PaywallState> paywallStateProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingProvider = loggingProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.paywallStateProvider = paywallStateProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved in argument order: auth interceptor, logging, authenticator, then
    // paywall state. An exception from any one stops the later ones, and each call asks the module
    // for a client again.
    return provideOkHttpClient(authInterceptorProvider.get(), loggingProvider.get(), tokenAuthenticatorProvider.get(), paywallStateProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<PaywallState> paywallStateProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authInterceptorProvider, loggingProvider, tokenAuthenticatorProvider, paywallStateProvider);
  }

  public static OkHttpClient provideOkHttpClient(Interceptor authInterceptor,
      HttpLoggingInterceptor loggingInterceptor, TokenAuthenticator authenticator,
      PaywallState paywallState) {
    // The module's result is null-checked, so a null client throws a NullPointerException when it
    // is injected rather than later at its first request.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor, loggingInterceptor, authenticator, paywallState));
  }
}
