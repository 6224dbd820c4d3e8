/*
 * Hands Dagger the Boolean from InviteEmployeeViewModel's KeyModule: get() and the static
 * provide() both return KeyModule.provide(), and create() always returns one shared instance.
 */
package uz.moychi.pos.ui.team;

import dagger.internal.Factory;

public final class InviteEmployeeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InviteEmployeeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InviteEmployeeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building that single instance until create() first touches it, relying
   * on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final InviteEmployeeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteEmployeeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
