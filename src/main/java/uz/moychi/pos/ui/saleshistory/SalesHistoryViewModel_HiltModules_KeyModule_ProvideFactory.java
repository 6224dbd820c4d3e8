/*
 * Wraps KeyModule's constant flag for SalesHistoryViewModel as a Dagger Factory of Boolean, and
 * get() boxes the result of the static provide().
 */
package uz.moychi.pos.ui.saleshistory;

import dagger.internal.Factory;

public final class SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SalesHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the one shared instance until create() first reads it, and
   * JVM class initialization keeps that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalesHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
