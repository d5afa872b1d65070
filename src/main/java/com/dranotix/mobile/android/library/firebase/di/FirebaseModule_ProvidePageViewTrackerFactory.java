/*
 * Dagger factory for the PageViewTracker. get() fetches a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider from its providers and passes them to
 * FirebaseModule.INSTANCE.providePageViewTracker. No tracker is stored here, so repeated get()
 * calls repeat the provider lookups and the module call.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.googleanalytics.PageViewTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvidePageViewTrackerFactory implements Factory<PageViewTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider;

  /**
   * Private: instances are made only by create.
   */
  private FirebaseModule_ProvidePageViewTrackerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseRemoteConfigProviderProvider = firebaseRemoteConfigProviderProvider;
  }

  @Override
  public PageViewTracker get() {
    // Analytics is fetched first; an exception from either provider ends the call before the
    // module is reached.
    return providePageViewTracker(firebaseAnalyticsProvider.get(), firebaseRemoteConfigProviderProvider.get());
  }

  public static FirebaseModule_ProvidePageViewTrackerFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    return new FirebaseModule_ProvidePageViewTrackerFactory(firebaseAnalyticsProvider, firebaseRemoteConfigProviderProvider);
  }

  public static PageViewTracker providePageViewTracker(FirebaseAnalytics firebaseAnalytics, FirebaseRemoteConfigProvider firebaseRemoteConfigProvider) {
    // A null result from the module raises a NullPointerException, so a missing tracker fails here
    // and not later at its first use.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.providePageViewTracker(firebaseAnalytics, firebaseRemoteConfigProvider));
  }
}
