/*
 * Supplies LogoutInteractorHost to Dagger from a ModernAccountsLogoutRepository, the
 * ModernAccountsData value, an AuthRepository and a consumer key String. These are the same four
 * inputs as the Archtics and Mfx logout factories. create only keeps the providers. get() resolves
 * all four in order on each call and passes them to newInstance, so the factory itself never holds
 * an interactor or a resolved value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor.LogoutInteractorHost;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutInteractor_LogoutInteractorHost_Factory implements Factory<LogoutInteractorHost> {
  private final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The consumer key is the last constructor argument; it is the only String here, so a wrongly
   * bound String provider would still compile.
   */
  private final Provider<String> consumerKeyProvider;

  private LogoutInteractor_LogoutInteractorHost_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractorHost get() {
    // Each call resolves every provider again and builds a separate LogoutInteractorHost.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorHost_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorHost_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Does the same construction as get(); newInstance(repo, data, auth, "k") passes "k" as the
   * consumerKey argument.
   */
  public static LogoutInteractorHost newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    return new LogoutInteractorHost(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
