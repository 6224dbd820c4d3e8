/*
 * Supplies LoginViewModel objects to Dagger. get() fetches an AuthRepository and an Android
 * Context from the stored providers and passes them through newInstance to the constructor.
 * create() builds the factory from the two providers. newInstance lets callers that already hold
 * both values skip the providers.
 */
package uz.moychi.pos.ui.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.AuthRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Context> contextProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on every call, in constructor-argument order, so scoping decides
    // whether instances are reused.
    return newInstance(authRepositoryProvider.get(), contextProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, contextProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository, Context context) {
    return new LoginViewModel(authRepository, context);
  }
}
