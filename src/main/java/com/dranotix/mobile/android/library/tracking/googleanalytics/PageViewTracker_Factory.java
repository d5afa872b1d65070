/*
 * Builds PageViewTracker instances for a Dagger graph by resolving two stored providers on every
 * request. Callers get a factory from create and call get, which fetches a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider and forwards them to newInstance, so repeated get calls yield
 * separate trackers rather than one shared instance.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PageViewTracker_Factory implements Factory<PageViewTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  private PageViewTracker_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public PageViewTracker get() {
    // Both providers are resolved per call, analytics first then remote config, because Java
    // evaluates arguments left to right.
    return newInstance(firebaseAnalyticsProvider.get(), remoteConfigProvider.get());
  }

  public static PageViewTracker_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    return new PageViewTracker_Factory(firebaseAnalyticsProvider, remoteConfigProvider);
  }

  /**
   * Static entry point that builds the tracker directly from already resolved dependencies,
   * bypassing the providers entirely.
   */
  public static PageViewTracker newInstance(FirebaseAnalytics firebaseAnalytics,
      FirebaseRemoteConfigProvider remoteConfigProvider) {
    return new PageViewTracker(firebaseAnalytics, remoteConfigProvider);
  }
}
