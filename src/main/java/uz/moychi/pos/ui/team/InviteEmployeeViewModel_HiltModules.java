/*
 * Registers InviteEmployeeViewModel with Hilt. BindsModule puts the view model into the ViewModel
 * map under its class key, and KeyModule puts true under that same key in a Boolean map, so both
 * maps carry a matching entry.
 */
package uz.moychi.pos.ui.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InviteEmployeeViewModel_HiltModules {
  private InviteEmployeeViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InviteEmployeeViewModel.class)
    public abstract ViewModel binds(InviteEmployeeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InviteEmployeeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
