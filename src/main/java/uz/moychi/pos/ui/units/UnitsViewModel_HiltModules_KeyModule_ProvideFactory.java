/*
 * Wraps UnitsViewModel's KeyModule value in a Dagger factory: get() boxes the result of the static
 * provide(), which forwards to KeyModule.provide(), and create() returns a single lazily built
 * instance.
 */
package uz.moychi.pos.ui.units;

import dagger.internal.Factory;

public final class UnitsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnitsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnitsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UnitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
