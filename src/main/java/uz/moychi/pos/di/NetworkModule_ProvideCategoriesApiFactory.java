/*
 * Supplies the CategoriesApi for Dagger by taking a Retrofit from its provider and handing it to
 * NetworkModule's provideCategoriesApi.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uz.moychi.pos.api.generated.apis.CategoriesApi;

public final class NetworkModule_ProvideCategoriesApiFactory implements Factory<CategoriesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCategoriesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoriesApi get() {
    // Every call resolves the Retrofit provider and asks the module for an API object again.
    return provideCategoriesApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCategoriesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCategoriesApiFactory(retrofitProvider);
  }

  public static CategoriesApi provideCategoriesApi(Retrofit retrofit) {
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCategoriesApi(retrofit));
  }
}
