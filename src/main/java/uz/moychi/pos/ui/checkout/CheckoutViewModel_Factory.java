/*
 * Creates CheckoutViewModel instances from three providers: a catalog repository, a sales
 * repository and a Context. These are resolved fresh on each get call and passed to newInstance in
 * that order. create gives the provider-based path, and newInstance builds the view model from
 * values already in hand.
 */
package uz.moychi.pos.ui.checkout;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.catalog.CatalogRepository;
import uz.moychi.pos.data.sales.SalesRepository;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SalesRepository> salesRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CheckoutViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SalesRepository> salesRepositoryProvider, Provider<Context> contextProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.salesRepositoryProvider = salesRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Arguments are evaluated left to right, so the catalog repository is fetched before the sales
    // repository and the Context. A provider that throws ends the call without a view model.
    return newInstance(catalogRepositoryProvider.get(), salesRepositoryProvider.get(), contextProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SalesRepository> salesRepositoryProvider, Provider<Context> contextProvider) {
    return new CheckoutViewModel_Factory(catalogRepositoryProvider, salesRepositoryProvider, contextProvider);
  }

  /**
   * Parameter order must match CheckoutViewModel's constructor, because the values are passed
   * through positionally.
   */
  public static CheckoutViewModel newInstance(CatalogRepository catalogRepository,
      SalesRepository salesRepository, Context context) {
    return new CheckoutViewModel(catalogRepository, salesRepository, context);
  }
}
