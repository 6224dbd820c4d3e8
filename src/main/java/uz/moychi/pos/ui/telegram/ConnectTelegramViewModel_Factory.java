/*
 * Supplies ConnectTelegramViewModel to Dagger from an AuthRepository provider: create() stores the
 * provider, get() reads it and calls newInstance, and newInstance runs the view model's
 * constructor, so callers that already hold a repository can skip the provider.
 */
package uz.moychi.pos.ui.telegram;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.moychi.pos.data.auth.AuthRepository;

public final class ConnectTelegramViewModel_Factory implements Factory<ConnectTelegramViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ConnectTelegramViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ConnectTelegramViewModel get() {
    // Each call builds a separate instance.
    return newInstance(authRepositoryProvider.get());
  }

  public static ConnectTelegramViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ConnectTelegramViewModel_Factory(authRepositoryProvider);
  }

  public static ConnectTelegramViewModel newInstance(AuthRepository authRepository) {
    return new ConnectTelegramViewModel(authRepository);
  }
}
