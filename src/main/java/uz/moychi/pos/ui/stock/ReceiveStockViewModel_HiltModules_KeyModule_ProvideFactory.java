/*
 * Turns ReceiveStockViewModel's KeyModule flag into a Dagger Factory of Boolean, with get() boxing
 * the value that the static provide() returns.
 */
package uz.moychi.pos.ui.stock;

import dagger.internal.Factory;

public final class ReceiveStockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReceiveStockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReceiveStockViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding the instance in a nested class delays its creation until create() first runs, and JVM
   * class initialization makes it safe across threads.
   */
  private static final class InstanceHolder {
    private static final ReceiveStockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiveStockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
