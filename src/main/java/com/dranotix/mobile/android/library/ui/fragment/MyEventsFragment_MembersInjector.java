/*
 * Fills MyEventsFragment's injected countrySelectorToolbarHelper field from a Provider each time
 * injectMembers runs.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyEventsFragment_MembersInjector implements MembersInjector<MyEventsFragment> {
  // Holds a Provider rather than an instance; whether instances are shared depends on how the
  // binding is scoped.
  private final Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider;

  public MyEventsFragment_MembersInjector(
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    this.countrySelectorToolbarHelperProvider = countrySelectorToolbarHelperProvider;
  }

  public static MembersInjector<MyEventsFragment> create(
      Provider<CountrySelectorToolbarHelper> countrySelectorToolbarHelperProvider) {
    return new MyEventsFragment_MembersInjector(countrySelectorToolbarHelperProvider);
  }

  @Override
  public void injectMembers(MyEventsFragment instance) {
    // get() is called on every injection, so each fragment gets whatever instance the Provider
    // returns at that moment.
    injectCountrySelectorToolbarHelper(instance, countrySelectorToolbarHelperProvider.get());
  }

  // Static, so the field can be assigned without an injector instance. The field is
  // package-private, which lets this class in the same package write it, and the annotation
  // records the field's full name.
  @InjectedFieldSignature("com.dranotix.mobile.android.library.ui.fragment.MyEventsFragment.countrySelectorToolbarHelper")
  public static void injectCountrySelectorToolbarHelper(MyEventsFragment instance,
      CountrySelectorToolbarHelper countrySelectorToolbarHelper) {
    instance.countrySelectorToolbarHelper = countrySelectorToolbarHelper;
  }
}
