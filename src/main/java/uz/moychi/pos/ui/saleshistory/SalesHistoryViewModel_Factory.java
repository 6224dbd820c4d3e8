/*
 * Creates SalesHistoryViewModel instances for Dagger from four providers: the sales, catalog and
 * store repositories plus the token store. get() resolves each provider and hands the four values
 * to newInstance, which is the only place that invokes the constructor, and create() wraps the
 * providers in a new factory.
 */
package uz.moychi.pos.ui.saleshistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.TokenStore;
import uz.moychi.pos.data.catalog.CatalogRepository;
import uz.moychi.pos.data.sales.SalesRepository;
import uz.moychi.pos.data.store.StoreRepository;

public final class SalesHistoryViewModel_Factory implements Factory<SalesHistoryViewModel> {
  private final Provider<SalesRepository> salesRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public SalesHistoryViewModel_Factory(Provider<SalesRepository> salesRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.salesRepositoryProvider = salesRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public SalesHistoryViewModel get() {
    // Arguments follow constructor order. Adding a constructor parameter needs a matching field,
    // create() parameter and argument here, or the call stops compiling.
    return newInstance(salesRepositoryProvider.get(), catalogRepositoryProvider.get(), storeRepositoryProvider.get(), tokenStoreProvider.get());
  }

  public static SalesHistoryViewModel_Factory create(
      Provider<SalesRepository> salesRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new SalesHistoryViewModel_Factory(salesRepositoryProvider, catalogRepositoryProvider, storeRepositoryProvider, tokenStoreProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can build the view model without
   * wrapping them in providers.
   */
  public static SalesHistoryViewModel newInstance(SalesRepository salesRepository,
      CatalogRepository catalogRepository, StoreRepository storeRepository,
      TokenStore tokenStore) {
    return new SalesHistoryViewModel(salesRepository, catalogRepository, storeRepository, tokenStore);
  }
}
