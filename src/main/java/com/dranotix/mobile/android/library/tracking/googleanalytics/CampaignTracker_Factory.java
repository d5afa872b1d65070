/*
 * Builds CampaignTracker instances for a Dagger graph by holding two providers and resolving both
 * each time an instance is requested. Callers obtain the factory through create and then call get,
 * which pulls a FirebaseAnalytics and a FirebaseRemoteConfigProvider and hands them to
 * newInstance, so every get call constructs a new tracker.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignTracker_Factory implements Factory<CampaignTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> remoteConfigProvider;

  private CampaignTracker_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CampaignTracker get() {
    // Java evaluates arguments left to right, so the analytics provider is resolved before the
    // remote config provider, in constructor order.
    return newInstance(firebaseAnalyticsProvider.get(), remoteConfigProvider.get());
  }

  public static CampaignTracker_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfigProvider> remoteConfigProvider) {
    return new CampaignTracker_Factory(firebaseAnalyticsProvider, remoteConfigProvider);
  }

  /**
   * Being static, newInstance can build a tracker from dependencies already in hand, without any
   * provider.
   */
  public static CampaignTracker newInstance(FirebaseAnalytics firebaseAnalytics,
      FirebaseRemoteConfigProvider remoteConfigProvider) {
    return new CampaignTracker(firebaseAnalytics, remoteConfigProvider);
  }
}
