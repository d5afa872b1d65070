/*
 * Builds UXTracker instances for a Dagger graph from two providers resolved on each request. A
 * factory comes from create; its get fetches a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider and passes them to newInstance, so each call constructs a fresh
 * tracker with no caching.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UXTracker_Factory implements Factory<UXTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  private UXTracker_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public UXTracker get() {
    // Analytics is resolved before remote config, following Java's left-to-right argument
    // evaluation and the constructor's parameter order.
    return newInstance(firebaseAnalyticsProvider.get(), remoteConfigProvider.get());
  }

  public static UXTracker_Factory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    return new UXTracker_Factory(firebaseAnalyticsProvider, remoteConfigProvider);
  }

  /**
   * Static so a tracker can be made from dependencies already held, with no provider involved.
   */
  public static UXTracker newInstance(FirebaseAnalytics firebaseAnalytics,
      FirebaseRemoteConfigProvider remoteConfigProvider) {
    return new UXTracker(firebaseAnalytics, remoteConfigProvider);
  }
}
