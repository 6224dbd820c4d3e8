/*
 * Supplies UnitsRepository instances for Dagger from a UnitsApi provider and a Context provider.
 * get() resolves both and delegates to newInstance, which runs the constructor.
 */
package uz.moychi.pos.data.units;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.UnitsApi;

public final class UnitsRepository_Factory implements Factory<UnitsRepository> {
  private final Provider<UnitsApi> unitsApiProvider;

  private final Provider<Context> contextProvider;

  public UnitsRepository_Factory(Provider<UnitsApi> unitsApiProvider,
      Provider<Context> contextProvider) {
    this.unitsApiProvider = unitsApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnitsRepository get() {
    // Each call reaches both providers again and returns a separate repository.
    return newInstance(unitsApiProvider.get(), contextProvider.get());
  }

  public static UnitsRepository_Factory create(Provider<UnitsApi> unitsApiProvider,
      Provider<Context> contextProvider) {
    return new UnitsRepository_Factory(unitsApiProvider, contextProvider);
  }

  public static UnitsRepository newInstance(UnitsApi unitsApi, Context context) {
    return new UnitsRepository(unitsApi, context);
  }
}
