/*
 * Builds CatalogViewModel instances for Dagger. The factory keeps one provider for each
 * dependency: catalog, categories, units and inventory repositories, a TokenStore and a Context.
 * Each get call asks every provider for a value and passes all six to newInstance in constructor
 * order. The create method and the public constructor build the same factory. The static
 * newInstance builds the view model from values the caller already holds.
 */
package uz.moychi.pos.ui.catalog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.TokenStore;
import uz.moychi.pos.data.catalog.CatalogRepository;
import uz.moychi.pos.data.categories.CategoriesRepository;
import uz.moychi.pos.data.inventory.InventoryRepository;
import uz.moychi.pos.data.units.UnitsRepository;

public final class CatalogViewModel_Factory implements Factory<CatalogViewModel> {
  /**
   * Providers are kept rather than resolved instances, so dependencies are resolved on each get
   * call; the factory caches nothing.
   */
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<UnitsRepository> unitsRepositoryProvider;

  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  /**
   * Context arrives through a provider like the repositories, so its binding and lifetime are set
   * wherever that binding is declared.
   */
  private final Provider<Context> contextProvider;

  public CatalogViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<UnitsRepository> unitsRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<Context> contextProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.unitsRepositoryProvider = unitsRepositoryProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CatalogViewModel get() {
    // Java evaluates arguments left to right, so the catalog repository is fetched first and the
    // Context last. If any provider throws, construction stops before a view model exists.
    return newInstance(catalogRepositoryProvider.get(), categoriesRepositoryProvider.get(), unitsRepositoryProvider.get(), inventoryRepositoryProvider.get(), tokenStoreProvider.get(), contextProvider.get());
  }

  public static CatalogViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<UnitsRepository> unitsRepositoryProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<Context> contextProvider) {
    return new CatalogViewModel_Factory(catalogRepositoryProvider, categoriesRepositoryProvider, unitsRepositoryProvider, inventoryRepositoryProvider, tokenStoreProvider, contextProvider);
  }

  /**
   * The six arguments go straight to the constructor in the same order, with no null checks here.
   */
  public static CatalogViewModel newInstance(CatalogRepository catalogRepository,
      CategoriesRepository categoriesRepository, UnitsRepository unitsRepository,
      InventoryRepository inventoryRepository, TokenStore tokenStore, Context context) {
    return new CatalogViewModel(catalogRepository, categoriesRepository, unitsRepository, inventoryRepository, tokenStore, context);
  }
}
