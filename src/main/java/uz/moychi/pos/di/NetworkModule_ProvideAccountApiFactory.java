/*
 * Supplies the AccountApi for Dagger. It resolves a Retrofit provider and passes the instance to
 * provideAccountApi on NetworkModule.INSTANCE.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uz.moychi.pos.api.generated.apis.AccountApi;

public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAccountApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAccountApiFactory(retrofitProvider);
  }

  public static AccountApi provideAccountApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing AccountApi fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccountApi(retrofit));
  }
}
