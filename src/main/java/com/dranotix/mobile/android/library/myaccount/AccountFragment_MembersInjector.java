/*
 * Members injector that fills AccountFragment's remote-config field once the fragment exists.
 * create wraps one provider, and injectMembers takes one instance from it per call and hands it to
 * the static setter, which assigns the field directly.
 */
package com.dranotix.mobile.android.library.myaccount;

import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider;

  private AccountFragment_MembersInjector(
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider) {
    return new AccountFragment_MembersInjector(firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Each injection calls get() again, so whether fragments share one instance depends on how the
    // provider is bound.
    injectFirebaseRemoteConfigProvider(instance, firebaseRemoteConfigProvider.get());
  }

  public static void injectFirebaseRemoteConfigProvider(AccountFragment instance,
      FirebaseRemoteConfigProvider firebaseRemoteConfigProvider) {
    instance.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }
}
