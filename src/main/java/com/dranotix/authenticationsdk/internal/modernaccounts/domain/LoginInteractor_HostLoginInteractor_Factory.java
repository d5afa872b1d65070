/*
 * Supplies HostLoginInteractor to Dagger from the same three dependencies the Architcs and MFX
 * login factories take: a ModernAccountsLoginRepository, the ModernAccountsData value and an
 * AuthDataSaver. The providers are stored by create and used only inside get(). get() resolves
 * them in that order and hands them to newInstance, so every get() yields a separate interactor.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor.HostLoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginInteractor_HostLoginInteractor_Factory implements Factory<HostLoginInteractor> {
  private final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  /**
   * Private, so instances come only from create; the fields are final and set once here.
   */
  private LoginInteractor_HostLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public HostLoginInteractor get() {
    // The order of the provider calls must match the parameter order of newInstance and the
    // HostLoginInteractor constructor.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_HostLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_HostLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  /**
   * Lets a caller build the interactor from values it already holds, skipping all three providers.
   */
  public static HostLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new HostLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
