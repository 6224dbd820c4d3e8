/*
 * Registers TeamViewModel for Hilt: BindsModule adds it to the ViewModel map under its class key,
 * and KeyModule adds true under that same key in a Boolean map, so both maps carry a TeamViewModel
 * entry.
 */
package uz.moychi.pos.ui.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeamViewModel_HiltModules {
  private TeamViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TeamViewModel.class)
    public abstract ViewModel binds(TeamViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TeamViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
