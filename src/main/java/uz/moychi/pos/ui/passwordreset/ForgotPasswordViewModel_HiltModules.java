/*
 * Places ForgotPasswordViewModel into two Dagger map multibindings keyed by its class. BindsModule
 * supplies the injected instance typed as ViewModel, and KeyModule supplies a Boolean flag under
 * the identical key.
 */
package uz.moychi.pos.ui.passwordreset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    public static boolean provide() {
      // Returning true only marks the key as registered and carries no further meaning.
      return true;
    }
  }
}
