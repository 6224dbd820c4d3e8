/*
 * Supplies SignupViewModel instances to Dagger. The factory holds providers for an AuthRepository
 * and an Android Context, and each get() resolves both and forwards them to newInstance, which
 * calls the constructor.
 */
package uz.moychi.pos.ui.signup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.AuthRepository;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SignupViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignupViewModel get() {
    // Resolution happens on every get(), so each call yields a new view model built from whatever
    // the providers return at that moment.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static SignupViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new SignupViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static SignupViewModel newInstance(AuthRepository authRepository, Context context) {
    return new SignupViewModel(authRepository, context);
  }
}
