/*
 * Supplies a UnitsApi for dependency injection. Each get call asks the Retrofit provider for an
 * instance and passes it to the provideUnitsApi method on NetworkModule's INSTANCE. The static
 * provideUnitsApi lets callers build the API from a Retrofit they already hold, without a factory.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uz.moychi.pos.api.generated.apis.UnitsApi;

public final class NetworkModule_ProvideUnitsApiFactory implements Factory<UnitsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUnitsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnitsApi get() {
    return provideUnitsApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideUnitsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUnitsApiFactory(retrofitProvider);
  }

  public static UnitsApi provideUnitsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so injected code never receives
    // a null UnitsApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUnitsApi(retrofit));
  }
}
