/*
 * Enters RouteGuardViewModel into two Dagger map multibindings keyed by its class. BindsModule
 * binds the injected instance as a ViewModel value, and KeyModule records a Boolean flag under the
 * same key.
 */
package uz.moychi.pos.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RouteGuardViewModel_HiltModules {
  private RouteGuardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteGuardViewModel.class)
    public abstract ViewModel binds(RouteGuardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteGuardViewModel.class)
    public static boolean provide() {
      // The value true only signals that the key exists.
      return true;
    }
  }
}
