/*
 * Dagger factory for the CampaignTracker. get() takes a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider from its two providers and passes them to
 * FirebaseModule.INSTANCE.provideCampaignTracker. The factory keeps no instance, so whether get()
 * gives back the same tracker each time depends on the module and the providers.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.googleanalytics.CampaignTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvideCampaignTrackerFactory implements Factory<CampaignTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider;

  /**
   * Private: instances come only from create.
   */
  private FirebaseModule_ProvideCampaignTrackerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseRemoteConfigProviderProvider = firebaseRemoteConfigProviderProvider;
  }

  @Override
  public CampaignTracker get() {
    // Both providers are asked on every call, analytics first; if the first one throws, the second
    // is not asked.
    return provideCampaignTracker(firebaseAnalyticsProvider.get(), firebaseRemoteConfigProviderProvider.get());
  }

  public static FirebaseModule_ProvideCampaignTrackerFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    return new FirebaseModule_ProvideCampaignTrackerFactory(firebaseAnalyticsProvider, firebaseRemoteConfigProviderProvider);
  }

  public static CampaignTracker provideCampaignTracker(FirebaseAnalytics firebaseAnalytics, FirebaseRemoteConfigProvider firebaseRemoteConfigProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null tracker.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideCampaignTracker(firebaseAnalytics, firebaseRemoteConfigProvider));
  }
}
