/*
 * Supplies LogoutInteractorMfx to Dagger from a ModernAccountsLogoutRepository, the
 * ModernAccountsData value, an AuthRepository and a consumer key String. create stores the four
 * providers. Each get() resolves them in that order and forwards them through newInstance to the
 * constructor, giving a fresh interactor per call. Nothing is resolved at create time, so an
 * unavailable dependency surfaces only when get() runs.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor.LogoutInteractorMfx;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutInteractor_LogoutInteractorMfx_Factory implements Factory<LogoutInteractorMfx> {
  private final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Only a String provider, so the key's value depends entirely on what is bound for it in the
   * Dagger graph.
   */
  private final Provider<String> consumerKeyProvider;

  private LogoutInteractor_LogoutInteractorMfx_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractorMfx get() {
    // Argument order must match newInstance: logout repository, data, auth repository, consumer
    // key.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorMfx_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorMfx_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Lets a caller supply concrete dependencies and skip every provider.
   */
  public static LogoutInteractorMfx newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    return new LogoutInteractorMfx(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
