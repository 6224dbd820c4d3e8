/*
 * Supplies CatalogRepository instances for Dagger from a CatalogApi provider and a Context
 * provider. get() resolves both and delegates construction to the static newInstance, which
 * callers holding the two values can also use directly.
 */
package uz.moychi.pos.data.catalog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.CatalogApi;

public final class CatalogRepository_Factory implements Factory<CatalogRepository> {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<Context> contextProvider;

  public CatalogRepository_Factory(Provider<CatalogApi> catalogApiProvider,
      Provider<Context> contextProvider) {
    this.catalogApiProvider = catalogApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CatalogRepository get() {
    // The CatalogApi provider is asked first, then the Context, and each call returns a newly
    // constructed repository.
    return newInstance(catalogApiProvider.get(), contextProvider.get());
  }

  public static CatalogRepository_Factory create(Provider<CatalogApi> catalogApiProvider,
      Provider<Context> contextProvider) {
    return new CatalogRepository_Factory(catalogApiProvider, contextProvider);
  }

  public static CatalogRepository newInstance(CatalogApi catalogApi, Context context) {
    return new CatalogRepository(catalogApi, context);
  }
}
