/*
 * Supplies PaywallBannerViewModel instances wired to a PaywallState, which is taken from its
 * provider at each get call. create gives a factory-based construction path, and newInstance gives
 * a direct one.
 */
package uz.moychi.pos.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.net.PaywallState;

public final class PaywallBannerViewModel_Factory implements Factory<PaywallBannerViewModel> {
  private final Provider<PaywallState> paywallStateProvider;

  public PaywallBannerViewModel_Factory(Provider<PaywallState> paywallStateProvider) {
    this.paywallStateProvider = paywallStateProvider;
  }

  @Override
  public PaywallBannerViewModel get() {
    // The factory caches nothing, so whether banner view models share one PaywallState depends
    // only on how that provider's binding is scoped.
    return newInstance(paywallStateProvider.get());
  }

  public static PaywallBannerViewModel_Factory create(
      Provider<PaywallState> paywallStateProvider) {
    return new PaywallBannerViewModel_Factory(paywallStateProvider);
  }

  public static PaywallBannerViewModel newInstance(PaywallState paywall) {
    return new PaywallBannerViewModel(paywall);
  }
}
