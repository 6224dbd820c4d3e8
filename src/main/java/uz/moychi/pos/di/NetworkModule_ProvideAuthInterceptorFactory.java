/*
 * Supplies an OkHttp Interceptor for Dagger by resolving a TokenStore and passing it to
 * NetworkModule's provideAuthInterceptor.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import uz.moychi.pos.data.auth.TokenStore;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final Provider<TokenStore> tokenStoreProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public Interceptor get() {
    // The TokenStore is fetched on each call, so every get() asks the module for an interceptor
    // again.
    return provideAuthInterceptor(tokenStoreProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<TokenStore> tokenStoreProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(tokenStoreProvider);
  }

  public static Interceptor provideAuthInterceptor(TokenStore tokenStore) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor(tokenStore));
  }
}
