/*
 * Supplies UnitsViewModel to Dagger: create() keeps a UnitsRepository provider, and each get()
 * obtains a repository from it and passes it to newInstance, which calls the UnitsViewModel
 * constructor.
 */
package uz.moychi.pos.ui.units;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.units.UnitsRepository;

public final class UnitsViewModel_Factory implements Factory<UnitsViewModel> {
  private final Provider<UnitsRepository> unitsRepositoryProvider;

  public UnitsViewModel_Factory(Provider<UnitsRepository> unitsRepositoryProvider) {
    this.unitsRepositoryProvider = unitsRepositoryProvider;
  }

  @Override
  public UnitsViewModel get() {
    // Nothing is cached here, so each get() produces a separate UnitsViewModel.
    return newInstance(unitsRepositoryProvider.get());
  }

  public static UnitsViewModel_Factory create(
      Provider<UnitsRepository> unitsRepositoryProvider) {
    return new UnitsViewModel_Factory(unitsRepositoryProvider);
  }

  public static UnitsViewModel newInstance(UnitsRepository unitsRepository) {
    return new UnitsViewModel(unitsRepository);
  }
}
