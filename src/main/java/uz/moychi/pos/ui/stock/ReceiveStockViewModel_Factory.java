/*
 * Produces ReceiveStockViewModel instances for Dagger from providers of the inventory, catalog and
 * categories repositories and an Android Context. get() resolves all four providers in constructor
 * order and passes the results to newInstance, and create() is the static entry point that builds
 * the factory.
 */
package uz.moychi.pos.ui.stock;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.catalog.CatalogRepository;
import uz.moychi.pos.data.categories.CategoriesRepository;
import uz.moychi.pos.data.inventory.InventoryRepository;

public final class ReceiveStockViewModel_Factory implements Factory<ReceiveStockViewModel> {
  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ReceiveStockViewModel_Factory(Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<Context> contextProvider) {
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReceiveStockViewModel get() {
    // The four providers are queried on every call, so any sharing of repositories or Context
    // between view models comes from how the providers are scoped.
    return newInstance(inventoryRepositoryProvider.get(), catalogRepositoryProvider.get(), categoriesRepositoryProvider.get(), contextProvider.get());
  }

  public static ReceiveStockViewModel_Factory create(
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ReceiveStockViewModel_Factory(inventoryRepositoryProvider, catalogRepositoryProvider, categoriesRepositoryProvider, contextProvider);
  }

  /**
   * Both get() and outside callers that already hold the dependencies use this static method, so
   * the constructor call stays in one place.
   */
  public static ReceiveStockViewModel newInstance(InventoryRepository inventoryRepository,
      CatalogRepository catalogRepository, CategoriesRepository categoriesRepository,
      Context context) {
    return new ReceiveStockViewModel(inventoryRepository, catalogRepository, categoriesRepository, context);
  }
}
