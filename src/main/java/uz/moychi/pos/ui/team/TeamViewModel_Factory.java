/*
 * Supplies TeamViewModel to Dagger: create() wraps a StoreRepository provider, and each get()
 * reads it and passes the repository to newInstance, which calls the TeamViewModel constructor.
 */
package uz.moychi.pos.ui.team;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.store.StoreRepository;

public final class TeamViewModel_Factory implements Factory<TeamViewModel> {
  private final Provider<StoreRepository> storeRepositoryProvider;

  public TeamViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public TeamViewModel get() {
    // The provider is read on every call, so each get() returns a new TeamViewModel.
    return newInstance(storeRepositoryProvider.get());
  }

  public static TeamViewModel_Factory create(
      Provider<StoreRepository> storeRepositoryProvider) {
    return new TeamViewModel_Factory(storeRepositoryProvider);
  }

  public static TeamViewModel newInstance(StoreRepository storeRepository) {
    return new TeamViewModel(storeRepository);
  }
}
