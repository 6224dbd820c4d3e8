/*
 * Creates HomeViewModel objects for the Dagger graph. get() takes one TokenStore, one PaywallState
 * and one AuthRepository from the stored providers and passes them to newInstance, which calls the
 * constructor. create() wraps the three providers in a new factory. newInstance serves callers
 * that already hold the three dependencies.
 */
package uz.moychi.pos.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.AuthRepository;
import uz.moychi.pos.data.auth.TokenStore;
import uz.moychi.pos.data.net.PaywallState;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<PaywallState> paywallStateProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public HomeViewModel_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<PaywallState> paywallStateProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.paywallStateProvider = paywallStateProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call queries every provider again, so whether the view model gets shared or fresh
    // dependencies depends on how those providers are scoped. The arguments follow the
    // constructor's parameter order.
    return newInstance(tokenStoreProvider.get(), paywallStateProvider.get(), authRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<PaywallState> paywallStateProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new HomeViewModel_Factory(tokenStoreProvider, paywallStateProvider, authRepositoryProvider);
  }

  public static HomeViewModel newInstance(TokenStore tokenStore, PaywallState paywallState,
      AuthRepository authRepository) {
    return new HomeViewModel(tokenStore, paywallState, authRepository);
  }
}
