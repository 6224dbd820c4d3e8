/*
 * Supplies InventoryRepository instances for Dagger, combining an InventoryApi and a Context.
 * get() draws one value from each provider and passes them to newInstance, which calls the
 * constructor. create() builds the factory from the two providers.
 */
package uz.moychi.pos.data.inventory;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.InventoryApi;

public final class InventoryRepository_Factory implements Factory<InventoryRepository> {
  private final Provider<InventoryApi> inventoryApiProvider;

  private final Provider<Context> contextProvider;

  public InventoryRepository_Factory(Provider<InventoryApi> inventoryApiProvider,
      Provider<Context> contextProvider) {
    this.inventoryApiProvider = inventoryApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InventoryRepository get() {
    // Arguments are evaluated left to right, so the InventoryApi provider runs before the Context
    // provider on each call.
    return newInstance(inventoryApiProvider.get(), contextProvider.get());
  }

  public static InventoryRepository_Factory create(Provider<InventoryApi> inventoryApiProvider,
      Provider<Context> contextProvider) {
    return new InventoryRepository_Factory(inventoryApiProvider, contextProvider);
  }

  public static InventoryRepository newInstance(InventoryApi inventoryApi, Context context) {
    return new InventoryRepository(inventoryApi, context);
  }
}
