/*
 * Registers ConnectTelegramViewModel with Hilt: the abstract BindsModule binds the view model into
 * the ViewModel map under its class key, while KeyModule contributes true for that same key, so
 * the two maps stay keyed alike.
 */
package uz.moychi.pos.ui.telegram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectTelegramViewModel_HiltModules {
  private ConnectTelegramViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectTelegramViewModel.class)
    public abstract ViewModel binds(ConnectTelegramViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectTelegramViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
