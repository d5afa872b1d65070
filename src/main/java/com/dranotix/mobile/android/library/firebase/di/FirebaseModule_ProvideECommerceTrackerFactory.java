/*
 * Dagger factory for the ECommerceTracker. get() takes a FirebaseAnalytics and a
 * FirebaseRemoteConfigProvider from its providers and hands them to
 * FirebaseModule.INSTANCE.provideECommerceTracker. Nothing is cached here, so each get() asks both
 * providers and the module again.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvideECommerceTrackerFactory implements Factory<ECommerceTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider;

  /**
   * Private: create is the only way to build one.
   */
  private FirebaseModule_ProvideECommerceTrackerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseRemoteConfigProviderProvider = firebaseRemoteConfigProviderProvider;
  }

  @Override
  public ECommerceTracker get() {
    // The arguments are fetched left to right, so a provider that throws stops the module call.
    return provideECommerceTracker(firebaseAnalyticsProvider.get(), firebaseRemoteConfigProviderProvider.get());
  }

  public static FirebaseModule_ProvideECommerceTrackerFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider, Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProviderProvider) {
    return new FirebaseModule_ProvideECommerceTrackerFactory(firebaseAnalyticsProvider, firebaseRemoteConfigProviderProvider);
  }

  /**
   * Static, so a tracker can be built from ready instances without a factory; a null from the
   * module becomes a NullPointerException.
   */
  public static ECommerceTracker provideECommerceTracker(FirebaseAnalytics firebaseAnalytics, FirebaseRemoteConfigProvider firebaseRemoteConfigProvider) {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideECommerceTracker(firebaseAnalytics, firebaseRemoteConfigProvider));
  }
}
