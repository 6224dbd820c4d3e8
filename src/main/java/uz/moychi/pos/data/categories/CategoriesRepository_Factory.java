/*
 * Supplies CategoriesRepository instances for Dagger from a CategoriesApi provider and a Context
 * provider. get() resolves both providers and delegates to newInstance, which runs the
 * constructor. create() pairs the two providers into a new factory.
 */
package uz.moychi.pos.data.categories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.CategoriesApi;

public final class CategoriesRepository_Factory implements Factory<CategoriesRepository> {
  private final Provider<CategoriesApi> categoriesApiProvider;

  private final Provider<Context> contextProvider;

  public CategoriesRepository_Factory(Provider<CategoriesApi> categoriesApiProvider,
      Provider<Context> contextProvider) {
    this.categoriesApiProvider = categoriesApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoriesRepository get() {
    // Every call produces a new repository, since nothing here keeps the first instance.
    return newInstance(categoriesApiProvider.get(), contextProvider.get());
  }

  public static CategoriesRepository_Factory create(Provider<CategoriesApi> categoriesApiProvider,
      Provider<Context> contextProvider) {
    return new CategoriesRepository_Factory(categoriesApiProvider, contextProvider);
  }

  public static CategoriesRepository newInstance(CategoriesApi categoriesApi, Context context) {
    return new CategoriesRepository(categoriesApi, context);
  }
}
