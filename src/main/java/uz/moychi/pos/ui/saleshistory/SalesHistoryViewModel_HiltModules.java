/*
 * Adds SalesHistoryViewModel to two Dagger map multibindings under a lazy class key. BindsModule
 * exposes the injected instance as a ViewModel entry, while KeyModule stores a constant true for
 * that key in a Boolean map.
 */
package uz.moychi.pos.ui.saleshistory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SalesHistoryViewModel_HiltModules {
  private SalesHistoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SalesHistoryViewModel.class)
    public abstract ViewModel binds(SalesHistoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SalesHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
