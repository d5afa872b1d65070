/*
 * Assembles ModernAccountsTokenRefresh for Dagger from five providers: an auth repository, a token
 * refresh repository, an AuthDataSaver, a consumer key String and the ModernAccountsData. The
 * factory keeps the providers. On each get() it reads one value from every provider and passes all
 * five to the constructor in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModernAccountsTokenRefresh_Factory implements Factory<ModernAccountsTokenRefresh> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ModernAccountsTokenRefreshRepository> refreshRepositoryProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  /**
   * Bound as a bare String, so which value arrives here is decided where the binding is declared,
   * not in this class.
   */
  private final Provider<String> consumerKeyProvider;

  private final Provider<ModernAccountsData> dataProvider;

  private ModernAccountsTokenRefresh_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ModernAccountsTokenRefreshRepository> refreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider, Provider<String> consumerKeyProvider,
      Provider<ModernAccountsData> dataProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.refreshRepositoryProvider = refreshRepositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ModernAccountsTokenRefresh get() {
    // Java evaluates these arguments left to right in constructor-parameter order. If any provider
    // throws, the exception propagates and no ModernAccountsTokenRefresh is built.
    return newInstance(authRepositoryProvider.get(), refreshRepositoryProvider.get(), authDataSaverProvider.get(), consumerKeyProvider.get(), dataProvider.get());
  }

  public static ModernAccountsTokenRefresh_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ModernAccountsTokenRefreshRepository> refreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider, Provider<String> consumerKeyProvider,
      Provider<ModernAccountsData> dataProvider) {
    return new ModernAccountsTokenRefresh_Factory(authRepositoryProvider, refreshRepositoryProvider, authDataSaverProvider, consumerKeyProvider, dataProvider);
  }

  /**
   * Parameter order here matches the constructor's. Adding or removing a dependency means changing
   * the fields, the private constructor, create(), get() and this method together.
   */
  public static ModernAccountsTokenRefresh newInstance(AuthRepository authRepository,
      ModernAccountsTokenRefreshRepository refreshRepository, AuthDataSaver authDataSaver,
      String consumerKey, ModernAccountsData data) {
    return new ModernAccountsTokenRefresh(authRepository, refreshRepository, authDataSaver, consumerKey, data);
  }
}
