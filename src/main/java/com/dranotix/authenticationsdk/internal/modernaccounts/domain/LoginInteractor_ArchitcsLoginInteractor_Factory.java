/*
 * Supplies ArchitcsLoginInteractor to Dagger, combining a ModernAccountsLoginRepository, the
 * ModernAccountsData value and an AuthDataSaver. create only keeps the three providers. get() asks
 * each one for its value in that order and passes them to newInstance, which constructs a new
 * interactor per call. Since create resolves nothing, a dependency that cannot be supplied shows
 * up at the first get(), not when the factory is made.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor.ArchitcsLoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginInteractor_ArchitcsLoginInteractor_Factory implements Factory<ArchitcsLoginInteractor> {
  private final Provider<ModernAccountsLoginRepository> loginRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  /**
   * Private constructor; the static create is the only way in from outside this class.
   */
  private LoginInteractor_ArchitcsLoginInteractor_Factory(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public ArchitcsLoginInteractor get() {
    // ModernAccountsData is fetched again on each call, so a later interactor gets whatever the
    // provider returns at that moment.
    return newInstance(loginRepositoryProvider.get(), modernAccountsDataProvider.get(), authDataSaverProvider.get());
  }

  public static LoginInteractor_ArchitcsLoginInteractor_Factory create(
      Provider<ModernAccountsLoginRepository> loginRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new LoginInteractor_ArchitcsLoginInteractor_Factory(loginRepositoryProvider, modernAccountsDataProvider, authDataSaverProvider);
  }

  public static ArchitcsLoginInteractor newInstance(
      ModernAccountsLoginRepository loginRepository, ModernAccountsData modernAccountsData,
      AuthDataSaver authDataSaver) {
    return new ArchitcsLoginInteractor(loginRepository, modernAccountsData, authDataSaver);
  }
}
