/*
 * Registers ReceiveStockViewModel in two Dagger map multibindings that share a lazy class key.
 * BindsModule contributes the injected view model to a ViewModel map, and KeyModule contributes a
 * constant true to a Boolean map.
 */
package uz.moychi.pos.ui.stock;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReceiveStockViewModel_HiltModules {
  private ReceiveStockViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReceiveStockViewModel.class)
    public abstract ViewModel binds(ReceiveStockViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReceiveStockViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
