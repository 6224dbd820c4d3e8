/*
 * Supplies BillingRepository instances for Dagger, built from a BillingApi and an Android Context.
 * get() pulls one value from each provider and passes them to newInstance. create() builds a
 * factory around the two providers.
 */
package uz.moychi.pos.data.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.BillingApi;

public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<BillingApi> billingApiProvider;

  private final Provider<Context> contextProvider;

  public BillingRepository_Factory(Provider<BillingApi> billingApiProvider,
      Provider<Context> contextProvider) {
    this.billingApiProvider = billingApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingRepository get() {
    // Nothing is cached here: every call reaches both providers and constructs a separate
    // repository.
    return newInstance(billingApiProvider.get(), contextProvider.get());
  }

  public static BillingRepository_Factory create(Provider<BillingApi> billingApiProvider,
      Provider<Context> contextProvider) {
    return new BillingRepository_Factory(billingApiProvider, contextProvider);
  }

  public static BillingRepository newInstance(BillingApi billingApi, Context context) {
    return new BillingRepository(billingApi, context);
  }
}
