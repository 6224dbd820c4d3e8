/*
 * Supplies PaywallState instances for Dagger through its no-argument constructor.
 */
package uz.moychi.pos.data.net;

import dagger.internal.Factory;

public final class PaywallState_Factory implements Factory<PaywallState> {
  @Override
  public PaywallState get() {
    return newInstance();
  }

  public static PaywallState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaywallState newInstance() {
    return new PaywallState();
  }

  /**
   * Lazy holder: the JVM initializes this class once, on the first create() call, so every
   * create() returns the same factory.
   */
  private static final class InstanceHolder {
    private static final PaywallState_Factory INSTANCE = new PaywallState_Factory();
  }
}
