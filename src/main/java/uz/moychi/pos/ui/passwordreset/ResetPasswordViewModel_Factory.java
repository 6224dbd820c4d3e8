/*
 * Produces ResetPasswordViewModel objects for Dagger. get() takes an AuthRepository and an Android
 * Context from the stored providers and passes them through newInstance to the constructor.
 * create() wraps the two providers in a new factory. newInstance serves callers already holding
 * both values.
 */
package uz.moychi.pos.ui.passwordreset;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.AuthRepository;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ResetPasswordViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // Both providers are asked again on each call, in constructor-argument order, so scoping alone
    // decides whether instances are reused across view models.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new ResetPasswordViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static ResetPasswordViewModel newInstance(AuthRepository authRepository, Context context) {
    return new ResetPasswordViewModel(authRepository, context);
  }
}
