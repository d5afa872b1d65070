/*
 * Supplies InboxFragment with its injected CountrySelectorToolbarHelper. create wraps a Dagger
 * provider, and each injectMembers call takes one helper from that provider and writes it into the
 * fragment's package-visible field. The fragment reads that field when setting up its toolbar.
 */
package com.dranotix.mobile.android.library.inbox;

import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  // Source of the helper; whether get returns a shared or a new instance depends on how the
  // binding is scoped.
  private final Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider;

  private InboxFragment_MembersInjector(
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    this.countrySelectorToolbarHelperProvider = countrySelectorToolbarHelperProvider;
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // One provider lookup per injected fragment instance.
    injectCountrySelectorToolbarHelper(instance, countrySelectorToolbarHelperProvider.get());
  }

  public static MembersInjector<InboxFragment> create(
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    return new InboxFragment_MembersInjector(countrySelectorToolbarHelperProvider);
  }

  public static void injectCountrySelectorToolbarHelper(InboxFragment instance,
      CountrySelectorToolbarHelper countrySelectorToolbarHelper) {
    // A plain field write, which requires the field to be non-private and in this same package.
    instance.countrySelectorToolbarHelper = countrySelectorToolbarHelper;
  }
}
