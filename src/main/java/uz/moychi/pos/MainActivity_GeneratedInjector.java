/*
 * Declares the member-injection hook that fills MainActivity's injected fields.
 */
package uz.moychi.pos;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
