/*
 * Implements Dagger member injection for AccountFragment: it keeps a provider, and each
 * injectMembers call takes one CountrySelectorToolbarHelper from that provider and stores it in
 * the fragment through the static helper, which callers can also use directly with a helper they
 * already hold.
 */
package com.dranotix.mobile.android.library.account;

import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider;

  public AccountFragment_MembersInjector(
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    this.countrySelectorToolbarHelperProvider = countrySelectorToolbarHelperProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    return new AccountFragment_MembersInjector(countrySelectorToolbarHelperProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectCountrySelectorToolbarHelper(instance, countrySelectorToolbarHelperProvider.get());
  }

  public static void injectCountrySelectorToolbarHelper(AccountFragment instance,
      CountrySelectorToolbarHelper countrySelectorToolbarHelper) {
    // Assigns the field directly, so the fragment's field must be non-private and visible from
    // this package.
    instance.countrySelectorToolbarHelper = countrySelectorToolbarHelper;
  }
}
