/*
 * Declares the member-injection hook that fills PosApplication's injected fields.
 */
package uz.moychi.pos;

public interface PosApplication_GeneratedInjector {
  void injectPosApplication(PosApplication posApplication);
}
