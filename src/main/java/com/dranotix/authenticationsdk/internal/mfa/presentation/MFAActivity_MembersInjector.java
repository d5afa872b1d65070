/*
 * Fills MFAActivity's viewModelFactory field after the activity has been constructed, taking the
 * value from a Provider of MFAViewModel.Factory. create wraps the provider, and injectMembers
 * resolves it and delegates to injectViewModelFactory.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "SameNameButDifferent"
})
public final class MFAActivity_MembersInjector implements MembersInjector<MFAActivity> {
  private final Provider<MFAViewModel.Factory> viewModelFactoryProvider;

  private MFAActivity_MembersInjector(Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MFAActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<MFAActivity> create(
      Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    return new MFAActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(MFAActivity instance,
      MFAViewModel.Factory viewModelFactory) {
    // A direct field write, so viewModelFactory must not be private, and it stays unset until
    // injectMembers or this method runs on the activity.
    instance.viewModelFactory = viewModelFactory;
  }
}
