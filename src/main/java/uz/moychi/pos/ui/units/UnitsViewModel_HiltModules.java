/*
 * Registers UnitsViewModel with Hilt under its class key twice: BindsModule contributes the
 * instance to the ViewModel map, and KeyModule contributes true to a Boolean map. The private
 * constructors keep either module from being instantiated.
 */
package uz.moychi.pos.ui.units;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnitsViewModel_HiltModules {
  private UnitsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UnitsViewModel.class)
    public abstract ViewModel binds(UnitsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UnitsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
