/*
 * Supplies LogoutInteractorArchtics to Dagger from a ModernAccountsLogoutRepository, the
 * ModernAccountsData value, an AuthRepository and a consumer key String. create stores the four
 * providers untouched. Each get() resolves them in that order and passes them to newInstance,
 * which builds a new interactor. The consumer key is the only plain String among them, so
 * whichever provider is bound to it decides the key that every interactor built here receives.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor.LogoutInteractorArchtics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutInteractor_LogoutInteractorArchtics_Factory implements Factory<LogoutInteractorArchtics> {
  private final Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Read on each get(), so a different value from this provider reaches only interactors built
   * after it changes.
   */
  private final Provider<String> consumerKeyProvider;

  private LogoutInteractor_LogoutInteractorArchtics_Factory(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.logoutRepositoryProvider = logoutRepositoryProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public LogoutInteractorArchtics get() {
    // The four provider calls follow the newInstance parameter order; none is skipped or reused
    // between calls.
    return newInstance(logoutRepositoryProvider.get(), modernAccountsDataProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static LogoutInteractor_LogoutInteractorArchtics_Factory create(
      Provider<ModernAccountsLogoutRepository> logoutRepositoryProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new LogoutInteractor_LogoutInteractorArchtics_Factory(logoutRepositoryProvider, modernAccountsDataProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Takes the dependencies directly; newInstance(repo, data, auth, "k") passes "k" as the
   * consumerKey argument.
   */
  public static LogoutInteractorArchtics newInstance(
      ModernAccountsLogoutRepository logoutRepository, ModernAccountsData modernAccountsData,
      AuthRepository authRepository, String consumerKey) {
    return new LogoutInteractorArchtics(logoutRepository, modernAccountsData, authRepository, consumerKey);
  }
}
