/*
 * Supplies InviteEmployeeViewModel to Dagger: create() wraps a StoreRepository provider and a
 * Context provider, and each get() reads both and hands them to newInstance, which runs the view
 * model's constructor.
 */
package uz.moychi.pos.ui.team;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.store.StoreRepository;

public final class InviteEmployeeViewModel_Factory implements Factory<InviteEmployeeViewModel> {
  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<Context> contextProvider;

  public InviteEmployeeViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider,
      Provider<Context> contextProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InviteEmployeeViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model; whether the
    // repository and context are shared depends on their own bindings.
    return newInstance(storeRepositoryProvider.get(), contextProvider.get());
  }

  public static InviteEmployeeViewModel_Factory create(
      Provider<StoreRepository> storeRepositoryProvider, Provider<Context> contextProvider) {
    return new InviteEmployeeViewModel_Factory(storeRepositoryProvider, contextProvider);
  }

  public static InviteEmployeeViewModel newInstance(StoreRepository storeRepository,
      Context context) {
    return new InviteEmployeeViewModel(storeRepository, context);
  }
}
