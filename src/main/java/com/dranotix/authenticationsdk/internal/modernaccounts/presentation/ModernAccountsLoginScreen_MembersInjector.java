/*
 * Fills the dependency fields of a ModernAccountsLoginScreen after the screen object already
 * exists, instead of through its constructor. create() keeps five providers. injectMembers reads
 * each one once and assigns the result through a static helper, in this order: view-model factory,
 * login interactor, account data, URL builder and custom tabs client. The helpers write the
 * screen's fields directly, so those fields must be visible from this package. Code in the screen
 * that reads them needs injectMembers to have run first.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ModernAccountsLoginScreen_MembersInjector implements MembersInjector<ModernAccountsLoginScreen> {
  /**
   * Source of the ModernAccountsLoginViewModel.Factory stored in the screen's factory field.
   */
  private final Provider<ModernAccountsLoginViewModel.Factory> factoryProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  /**
   * Declared as UrlBuilder, so the binding in the graph decides which concrete builder the screen
   * receives.
   */
  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

  private ModernAccountsLoginScreen_MembersInjector(
      Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    this.factoryProvider = factoryProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  public static MembersInjector<ModernAccountsLoginScreen> create(
      Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    return new ModernAccountsLoginScreen_MembersInjector(factoryProvider, loginInteractorProvider, modernAccountsDataProvider, urlBuilderProvider, chromeCustomTabsClientProvider);
  }

  @Override
  public void injectMembers(ModernAccountsLoginScreen instance) {
    // Each provider is read once per call. Calling injectMembers again on the same screen
    // overwrites every field with fresh provider output.
    injectFactory(instance, factoryProvider.get());
    injectLoginInteractor(instance, loginInteractorProvider.get());
    injectModernAccountsData(instance, modernAccountsDataProvider.get());
    injectUrlBuilder(instance, urlBuilderProvider.get());
    injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
  }

  /**
   * The static helpers let other injection code set a single field without a MembersInjector. Each
   * helper overwrites the field unconditionally, with no null check on the value.
   */
  public static void injectFactory(ModernAccountsLoginScreen instance,
      ModernAccountsLoginViewModel.Factory factory) {
    instance.factory = factory;
  }

  public static void injectLoginInteractor(ModernAccountsLoginScreen instance,
      LoginInteractor loginInteractor) {
    instance.loginInteractor = loginInteractor;
  }

  public static void injectModernAccountsData(ModernAccountsLoginScreen instance,
      ModernAccountsData modernAccountsData) {
    instance.modernAccountsData = modernAccountsData;
  }

  public static void injectUrlBuilder(ModernAccountsLoginScreen instance, UrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  public static void injectChromeCustomTabsClient(ModernAccountsLoginScreen instance,
      ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }
}
