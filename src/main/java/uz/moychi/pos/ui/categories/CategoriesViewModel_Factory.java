/*
 * Builds CategoriesViewModel for Dagger from a single CategoriesRepository provider. get resolves
 * the repository and passes it to newInstance, while create wraps a given provider in a new
 * factory.
 */
package uz.moychi.pos.ui.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.categories.CategoriesRepository;

public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public CategoriesViewModel_Factory(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public CategoriesViewModel get() {
    // The provider is queried on every get call, so each view model receives whatever repository
    // that provider's binding yields at that moment.
    return newInstance(categoriesRepositoryProvider.get());
  }

  public static CategoriesViewModel_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new CategoriesViewModel_Factory(categoriesRepositoryProvider);
  }

  public static CategoriesViewModel newInstance(CategoriesRepository categoriesRepository) {
    return new CategoriesViewModel(categoriesRepository);
  }
}
