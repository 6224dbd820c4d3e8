/*
 * Builds PaywallViewModel instances for Dagger. The factory keeps one Provider per constructor
 * dependency, and each get() call pulls a BillingRepository and a TokenStore from them and passes
 * both to newInstance, which calls the constructor.
 */
package uz.moychi.pos.ui.paywall;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.TokenStore;
import uz.moychi.pos.data.billing.BillingRepository;

public final class PaywallViewModel_Factory implements Factory<PaywallViewModel> {
  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public PaywallViewModel_Factory(Provider<BillingRepository> billingRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public PaywallViewModel get() {
    // Both providers are queried again on every call, so whether two view models share a
    // repository depends on how each provider is scoped, not on this factory.
    return newInstance(billingRepositoryProvider.get(), tokenStoreProvider.get());
  }

  public static PaywallViewModel_Factory create(
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new PaywallViewModel_Factory(billingRepositoryProvider, tokenStoreProvider);
  }

  public static PaywallViewModel newInstance(BillingRepository billingRepository,
      TokenStore tokenStore) {
    return new PaywallViewModel(billingRepository, tokenStore);
  }
}
