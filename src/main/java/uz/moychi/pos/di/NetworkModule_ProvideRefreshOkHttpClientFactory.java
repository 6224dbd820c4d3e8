/*
 * Supplies a second OkHttpClient for Dagger, built by NetworkModule's provideRefreshOkHttpClient
 * from a refresh Interceptor and the HttpLoggingInterceptor. Unlike the main client factory, it
 * takes no TokenAuthenticator or PaywallState, only these two inputs.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideRefreshOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> refreshInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public NetworkModule_ProvideRefreshOkHttpClientFactory(
      Provider<Interceptor> refreshInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.refreshInterceptorProvider = refreshInterceptorProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // The refresh interceptor is resolved before the logging interceptor, and each call asks the
    // module for a client again.
    return provideRefreshOkHttpClient(refreshInterceptorProvider.get(), loggingProvider.get());
  }

  public static NetworkModule_ProvideRefreshOkHttpClientFactory create(
      Provider<Interceptor> refreshInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new NetworkModule_ProvideRefreshOkHttpClientFactory(refreshInterceptorProvider, loggingProvider);
  }

  public static OkHttpClient provideRefreshOkHttpClient(Interceptor refreshInterceptor,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshOkHttpClient(refreshInterceptor, loggingInterceptor));
  }
}
