/*
 * Supplies a Retrofit instance for Dagger by passing an OkHttpClient from its provider to
 * NetworkModule's provideRefreshRetrofit. Which of the two OkHttpClient bindings arrives is set by
 * the component that creates this factory.
 */
package uz.moychi.pos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRefreshRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRefreshRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRefreshRetrofit(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRefreshRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRefreshRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideRefreshRetrofit(OkHttpClient okHttpClient) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshRetrofit(okHttpClient));
  }
}
