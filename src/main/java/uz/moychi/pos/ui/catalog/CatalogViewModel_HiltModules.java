/*
 * Registers CatalogViewModel in two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule maps that key to the view model itself under ViewModel. KeyModule maps the same key
 * to a true Boolean marker.
 */
package uz.moychi.pos.ui.catalog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CatalogViewModel_HiltModules {
  private CatalogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CatalogViewModel.class)
    public abstract ViewModel binds(CatalogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CatalogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
