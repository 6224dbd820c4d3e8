/*
 * Supplies an AuthApi for Dagger through NetworkModule's provideRefreshAuthApi, using whatever
 * Retrofit its provider returns. get() resolves the Retrofit and delegates to the static method.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uz.moychi.pos.api.generated.apis.AuthApi;

public final class NetworkModule_ProvideRefreshAuthApiFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRefreshAuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideRefreshAuthApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRefreshAuthApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRefreshAuthApiFactory(retrofitProvider);
  }

  public static AuthApi provideRefreshAuthApi(Retrofit retrofit) {
    // A null AuthApi from the module throws a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshAuthApi(retrofit));
  }
}
