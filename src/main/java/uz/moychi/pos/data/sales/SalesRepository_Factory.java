/*
 * Supplies SalesRepository instances for Dagger, built from a SalesApi and a Context. get() asks
 * each provider once and hands both values to newInstance. create() wraps the two providers in a
 * new factory.
 */
package uz.moychi.pos.data.sales;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.SalesApi;

public final class SalesRepository_Factory implements Factory<SalesRepository> {
  private final Provider<SalesApi> salesApiProvider;

  private final Provider<Context> contextProvider;

  public SalesRepository_Factory(Provider<SalesApi> salesApiProvider,
      Provider<Context> contextProvider) {
    this.salesApiProvider = salesApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SalesRepository get() {
    // Nothing is cached, so two calls give two distinct repositories.
    return newInstance(salesApiProvider.get(), contextProvider.get());
  }

  public static SalesRepository_Factory create(Provider<SalesApi> salesApiProvider,
      Provider<Context> contextProvider) {
    return new SalesRepository_Factory(salesApiProvider, contextProvider);
  }

  public static SalesRepository newInstance(SalesApi salesApi, Context context) {
    return new SalesRepository(salesApi, context);
  }
}
