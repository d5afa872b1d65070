/*
 * Supplies MFXLoginInteractor to Dagger by resolving a ModernAccountsLoginRepository, the
 * ModernAccountsData value and an AuthDataSaver. create stores the three providers without calling
 * them. Each get() calls them in that order and passes the results to newInstance, which runs the
 * constructor. Each call therefore creates a new interactor, while sharing of its dependencies
 * depends on the providers.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor.MFXLoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginInteractor_MFXLoginInteractor_Factory implements Factory<MFXLoginInteractor> {
  private final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  /**
   * Private constructor; the static create is the entry point and simply forwards its three
   * providers here.
   */
  private LoginInteractor_MFXLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public MFXLoginInteractor get() {
    // Resolving happens on every call, so no interactor or dependency value is remembered by this
    // factory.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_MFXLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_MFXLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  /**
   * Does the same construction as get() without providers, which suits callers holding concrete
   * dependencies.
   */
  public static MFXLoginInteractor newInstance(ModernAccountsLoginRepository loginRepository,
      ModernAccountsData modernAccountsData, AuthDataSaver authDataSaver) {
    return new MFXLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
