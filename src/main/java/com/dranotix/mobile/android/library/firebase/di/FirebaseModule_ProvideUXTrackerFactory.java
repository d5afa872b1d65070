/*
 * Supplies a UXTracker to Dagger. Each get() pulls a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider from the two injected providers and passes them to
 * FirebaseModule.INSTANCE.provideUXTracker. The factory keeps no instance of its own, so every
 * get() calls the module again; any reuse depends on how the component wraps this factory.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.googleanalytics.UXTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvideUXTrackerFactory implements Factory<UXTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider;

  private FirebaseModule_ProvideUXTrackerFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public UXTracker get() {
    // Both providers are resolved here at call time, not at construction, so their dependencies
    // are first built on the first get().
    return provideUXTracker(firebaseAnalyticsProvider.get(), firebaseRemoteConfigProvider.get());
  }

  public static FirebaseModule_ProvideUXTrackerFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider) {
    return new FirebaseModule_ProvideUXTrackerFactory(firebaseAnalyticsProvider, firebaseRemoteConfigProvider);
  }

  public static UXTracker provideUXTracker(FirebaseAnalytics firebaseAnalytics,
      FirebaseRemoteConfigProvider firebaseRemoteConfigProvider) {
    // If the module method returns null, checkNotNullFromProvides throws instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideUXTracker(firebaseAnalytics, firebaseRemoteConfigProvider));
  }
}
