/*
 * Builds AuthRepository instances for Dagger from four providers: an AuthApi, an AccountApi, a
 * TokenStore and a Context. get() pulls one value from each provider and passes them to
 * newInstance, which calls the constructor. create() wraps the four providers in a new factory,
 * and callers that already hold the four values can use newInstance directly.
 */
package uz.moychi.pos.data.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.AccountApi;
import uz.moychi.pos.api.generated.apis.AuthApi;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<Context> contextProvider;

  public AuthRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<AccountApi> accountApiProvider, Provider<TokenStore> tokenStoreProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.accountApiProvider = accountApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Providers are resolved left to right on every call, so each get() builds a new repository.
    // If one provider throws, the later ones are not asked.
    return newInstance(authApiProvider.get(), accountApiProvider.get(), tokenStoreProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AccountApi> accountApiProvider, Provider<TokenStore> tokenStoreProvider,
      Provider<Context> contextProvider) {
    return new AuthRepository_Factory(authApiProvider, accountApiProvider, tokenStoreProvider, contextProvider);
  }

  public static AuthRepository newInstance(AuthApi authApi, AccountApi accountApi,
      TokenStore tokenStore, Context context) {
    return new AuthRepository(authApi, accountApi, tokenStore, context);
  }
}
