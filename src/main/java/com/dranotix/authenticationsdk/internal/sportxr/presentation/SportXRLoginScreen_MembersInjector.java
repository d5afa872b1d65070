/*
 * Fills the two injected fields of an existing SportXRLoginScreen instead of constructing it.
 * create() captures providers for a SportXRViewModel.Factory and a ChromeCustomTabsClient;
 * injectMembers resolves each and assigns it through the static inject methods, which write the
 * screen's fields directly, so those fields must stay visible to this package.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SportXRLoginScreen_MembersInjector implements MembersInjector<SportXRLoginScreen> {
  private final Provider<SportXRViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

  private SportXRLoginScreen_MembersInjector(
      Provider<SportXRViewModel.Factory> viewModelFactoryProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  public static MembersInjector<SportXRLoginScreen> create(
      Provider<SportXRViewModel.Factory> viewModelFactoryProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    return new SportXRLoginScreen_MembersInjector(viewModelFactoryProvider, chromeCustomTabsClientProvider);
  }

  @Override
  public void injectMembers(SportXRLoginScreen instance) {
    // The view model factory is set before the tabs client; the instance must be non-null, or the
    // first field write throws NullPointerException.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
  }

  /**
   * Overwrites any value already in the field, so calling injectMembers twice replaces both fields
   * with freshly resolved values.
   */
  public static void injectViewModelFactory(SportXRLoginScreen instance,
      SportXRViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectChromeCustomTabsClient(SportXRLoginScreen instance,
      ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }
}
