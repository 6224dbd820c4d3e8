/*
 * Builds RouteGuardViewModel objects for Dagger from a single TokenStore provider. get() delegates
 * to newInstance, and create() wraps a provider in a new factory.
 */
package uz.moychi.pos.ui.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.TokenStore;

public final class RouteGuardViewModel_Factory implements Factory<RouteGuardViewModel> {
  private final Provider<TokenStore> tokenStoreProvider;

  public RouteGuardViewModel_Factory(Provider<TokenStore> tokenStoreProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public RouteGuardViewModel get() {
    // The provider is asked again on each call, so its scoping decides whether the TokenStore is
    // shared between view models.
    return newInstance(tokenStoreProvider.get());
  }

  public static RouteGuardViewModel_Factory create(Provider<TokenStore> tokenStoreProvider) {
    return new RouteGuardViewModel_Factory(tokenStoreProvider);
  }

  public static RouteGuardViewModel newInstance(TokenStore tokenStore) {
    return new RouteGuardViewModel(tokenStore);
  }
}
