/*
 * Supplies TokenAuthenticator instances for Dagger from a TokenStore provider and an AuthApi
 * provider, which is held under the refresh name. get() resolves both and hands them to
 * newInstance, which calls the constructor.
 */
package uz.moychi.pos.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.AuthApi;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<AuthApi> refreshAuthApiProvider;

  public TokenAuthenticator_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<AuthApi> refreshAuthApiProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.refreshAuthApiProvider = refreshAuthApiProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // The TokenStore is fetched before the AuthApi, and each call yields a new authenticator built
    // from whatever the two providers return.
    return newInstance(tokenStoreProvider.get(), refreshAuthApiProvider.get());
  }

  public static TokenAuthenticator_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<AuthApi> refreshAuthApiProvider) {
    return new TokenAuthenticator_Factory(tokenStoreProvider, refreshAuthApiProvider);
  }

  public static TokenAuthenticator newInstance(TokenStore tokenStore, AuthApi refreshAuthApi) {
    return new TokenAuthenticator(tokenStore, refreshAuthApi);
  }
}
