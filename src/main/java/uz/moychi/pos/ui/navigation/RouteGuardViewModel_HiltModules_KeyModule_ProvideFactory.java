/*
 * Exposes KeyModule.provide() as a Dagger Boolean factory. get() boxes the result, and create()
 * hands out one shared instance.
 */
package uz.moychi.pos.ui.navigation;

import dagger.internal.Factory;

public final class RouteGuardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteGuardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded only on first access, so the shared instance is created
    // lazily without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteGuardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RouteGuardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteGuardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
