/*
 * Supplies the SalesApi for Dagger by resolving a Retrofit and handing it to NetworkModule's
 * provideSalesApi.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uz.moychi.pos.api.generated.apis.SalesApi;

public final class NetworkModule_ProvideSalesApiFactory implements Factory<SalesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSalesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SalesApi get() {
    // The Retrofit provider is asked on every call, so any reuse of the API object is up to the
    // module and the provider.
    return provideSalesApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSalesApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSalesApiFactory(retrofitProvider);
  }

  public static SalesApi provideSalesApi(Retrofit retrofit) {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSalesApi(retrofit));
  }
}
