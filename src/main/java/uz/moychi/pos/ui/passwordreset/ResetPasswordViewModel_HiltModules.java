/*
 * Records ResetPasswordViewModel in two Dagger map multibindings keyed by its class. BindsModule
 * maps the key to the injected instance as a ViewModel, and KeyModule maps the same key to a
 * Boolean flag.
 */
package uz.moychi.pos.ui.passwordreset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResetPasswordViewModel.class)
    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResetPasswordViewModel.class)
    public static boolean provide() {
      // The value true only indicates that this key is present in the map.
      return true;
    }
  }
}
