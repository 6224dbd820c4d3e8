/*
 * Supplies a second OkHttp Interceptor for Dagger, made by NetworkModule's
 * provideRefreshInterceptor from a TokenStore. It has the same Interceptor type as the auth
 * interceptor, so which one an injection point receives depends on which factory the component
 * uses.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import uz.moychi.pos.data.auth.TokenStore;

public final class NetworkModule_ProvideRefreshInterceptorFactory implements Factory<Interceptor> {
  private final Provider<TokenStore> tokenStoreProvider;

  public NetworkModule_ProvideRefreshInterceptorFactory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public Interceptor get() {
    return provideRefreshInterceptor(tokenStoreProvider.get());
  }

  public static NetworkModule_ProvideRefreshInterceptorFactory create(
      Provider<TokenStore> tokenStoreProvider) {
    return new NetworkModule_ProvideRefreshInterceptorFactory(tokenStoreProvider);
  }

  public static Interceptor provideRefreshInterceptor(TokenStore tokenStore) {
    // A null return from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshInterceptor(tokenStore));
  }
}
