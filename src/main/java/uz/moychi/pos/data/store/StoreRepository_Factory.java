/*
 * Supplies StoreRepository instances for Dagger from three providers: a StoreApi, a UsersApi and a
 * Context. get() resolves them and passes the three values to newInstance, which calls the
 * constructor. create() builds the factory from the providers.
 */
package uz.moychi.pos.data.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.StoreApi;
import uz.moychi.pos.api.generated.apis.UsersApi;

public final class StoreRepository_Factory implements Factory<StoreRepository> {
  private final Provider<StoreApi> storeApiProvider;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<Context> contextProvider;

  public StoreRepository_Factory(Provider<StoreApi> storeApiProvider,
      Provider<UsersApi> usersApiProvider, Provider<Context> contextProvider) {
    this.storeApiProvider = storeApiProvider;
    this.usersApiProvider = usersApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreRepository get() {
    // Providers run in argument order: StoreApi, then UsersApi, then Context. An exception from
    // one stops the rest, and each successful call builds a new repository.
    return newInstance(storeApiProvider.get(), usersApiProvider.get(), contextProvider.get());
  }

  public static StoreRepository_Factory create(Provider<StoreApi> storeApiProvider,
      Provider<UsersApi> usersApiProvider, Provider<Context> contextProvider) {
    return new StoreRepository_Factory(storeApiProvider, usersApiProvider, contextProvider);
  }

  public static StoreRepository newInstance(StoreApi storeApi, UsersApi usersApi, Context context) {
    return new StoreRepository(storeApi, usersApi, context);
  }
}
