/*
 * Builds ECommerceTracker instances for a Dagger graph from two providers that are resolved on
 * each request. The factory is obtained through create; get then pulls a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider and passes them to newInstance, so no tracker is cached and each
 * get returns a distinct object.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ECommerceTracker_Factory implements Factory<ECommerceTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  private ECommerceTracker_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ECommerceTracker get() {
    // Arguments are evaluated left to right, so the analytics provider is resolved first, then the
    // remote config provider.
    return newInstance(firebaseAnalyticsProvider.get(), remoteConfigProvider.get());
  }

  public static ECommerceTracker_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    return new ECommerceTracker_Factory(firebaseAnalyticsProvider, remoteConfigProvider);
  }

  /**
   * Static so callers holding both dependencies directly can construct the tracker without
   * wrapping them in providers.
   */
  public static ECommerceTracker newInstance(FirebaseAnalytics firebaseAnalytics,
      FirebaseRemoteConfigProvider remoteConfigProvider) {
    return new ECommerceTracker(firebaseAnalytics, remoteConfigProvider);
  }
}
