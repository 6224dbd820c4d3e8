/*
 * Wraps KeyModule's constant true for PaywallBannerViewModel in a Factory<Boolean>. create hands
 * out one shared instance, and get delegates to the static provide.
 */
package uz.moychi.pos.ui.common;

import dagger.internal.Factory;

public final class PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaywallBannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE lazily on the first create call, and JVM class
   * initialization runs only once even under concurrent access.
   */
  private static final class InstanceHolder {
    private static final PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallBannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
