/*
 * Adds CategoriesViewModel to two Dagger map multibindings under a lazy class key. BindsModule
 * supplies the view model as a ViewModel entry. KeyModule supplies a Boolean entry for the same
 * key.
 */
package uz.moychi.pos.ui.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoriesViewModel_HiltModules {
  private CategoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CategoriesViewModel.class)
    public abstract ViewModel binds(CategoriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry's value is the constant true; only the presence of the key matters to whoever
     * reads this map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CategoriesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
