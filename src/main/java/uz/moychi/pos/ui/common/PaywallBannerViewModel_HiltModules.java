/*
 * Places PaywallBannerViewModel into two Dagger map multibindings under a lazy class key. The view
 * model itself goes into the ViewModel map, and a constant true goes into a Boolean map for the
 * same key.
 */
package uz.moychi.pos.ui.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaywallBannerViewModel_HiltModules {
  private PaywallBannerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaywallBannerViewModel.class)
    public abstract ViewModel binds(PaywallBannerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean carries no data beyond the key's presence, and this method returns true on every
     * call.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaywallBannerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
