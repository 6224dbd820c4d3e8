/*
 * Exposes ConnectTelegramViewModel's KeyModule value as a Dagger factory: get() boxes the boolean
 * from the static provide(), which forwards to KeyModule.provide(), and create() hands out one
 * instance held lazily in InstanceHolder.
 */
package uz.moychi.pos.ui.telegram;

import dagger.internal.Factory;

public final class ConnectTelegramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectTelegramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectTelegramViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ConnectTelegramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectTelegramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
