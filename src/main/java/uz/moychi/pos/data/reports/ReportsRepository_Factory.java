/*
 * Supplies ReportsRepository instances for Dagger from a ReportsApi provider and a Context
 * provider. get() resolves both and passes them to newInstance, which calls the constructor.
 * Callers that already hold the two values can also call newInstance directly.
 */
package uz.moychi.pos.data.reports;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.api.generated.apis.ReportsApi;

public final class ReportsRepository_Factory implements Factory<ReportsRepository> {
  private final Provider<ReportsApi> reportsApiProvider;

  private final Provider<Context> contextProvider;

  public ReportsRepository_Factory(Provider<ReportsApi> reportsApiProvider,
      Provider<Context> contextProvider) {
    this.reportsApiProvider = reportsApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsRepository get() {
    // Each call constructs another repository, because the factory stores only the providers.
    return newInstance(reportsApiProvider.get(), contextProvider.get());
  }

  public static ReportsRepository_Factory create(Provider<ReportsApi> reportsApiProvider,
      Provider<Context> contextProvider) {
    return new ReportsRepository_Factory(reportsApiProvider, contextProvider);
  }

  public static ReportsRepository newInstance(ReportsApi reportsApi, Context context) {
    return new ReportsRepository(reportsApi, context);
  }
}
