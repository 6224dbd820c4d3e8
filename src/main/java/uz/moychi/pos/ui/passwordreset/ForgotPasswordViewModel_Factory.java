/*
 * Creates ForgotPasswordViewModel objects for Dagger. get() pulls an AuthRepository and an Android
 * Context from the stored providers and passes them through newInstance to the constructor.
 * create() wraps the two providers in a new factory. newInstance serves callers that already have
 * both dependencies in hand.
 */
package uz.moychi.pos.ui.passwordreset;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.AuthRepository;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ForgotPasswordViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Every call queries both providers again, in the order the constructor expects, so provider
    // scoping decides whether dependencies are shared.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new ForgotPasswordViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static ForgotPasswordViewModel newInstance(AuthRepository authRepository, Context context) {
    return new ForgotPasswordViewModel(authRepository, context);
  }
}
