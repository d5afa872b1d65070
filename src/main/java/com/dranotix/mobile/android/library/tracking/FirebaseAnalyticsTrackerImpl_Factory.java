/*
 * Supplies FirebaseAnalyticsTrackerImpl objects to Dagger by holding a Provider for each of the
 * four trackers its constructor needs: page view, UX, e-commerce and campaign. create captures the
 * providers once. Each get call then resolves them and hands the results to newInstance, which
 * calls the constructor.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.mobile.android.library.tracking.googleanalytics.CampaignTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.PageViewTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.UXTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseAnalyticsTrackerImpl_Factory implements Factory<FirebaseAnalyticsTrackerImpl> {
  private final Provider<PageViewTracker> pageViewTrackerProvider;

  private final Provider<UXTracker> uxTrackerProvider;

  private final Provider<ECommerceTracker> eCommerceTrackerProvider;

  private final Provider<CampaignTracker> campaignTrackerProvider;

  /**
   * Private, so instances come only from create, which keeps one provider per constructor
   * argument.
   */
  private FirebaseAnalyticsTrackerImpl_Factory(
      Provider<PageViewTracker> pageViewTrackerProvider,
      Provider<UXTracker> uxTrackerProvider,
      Provider<ECommerceTracker> eCommerceTrackerProvider,
      Provider<CampaignTracker> campaignTrackerProvider) {
    this.pageViewTrackerProvider = pageViewTrackerProvider;
    this.uxTrackerProvider = uxTrackerProvider;
    this.eCommerceTrackerProvider = eCommerceTrackerProvider;
    this.campaignTrackerProvider = campaignTrackerProvider;
  }

  @Override
  public FirebaseAnalyticsTrackerImpl get() {
    // Nothing is cached here. Each call asks all four providers for a value, in constructor order,
    // and builds a new FirebaseAnalyticsTrackerImpl. Whether the trackers inside are shared
    // depends on how each provider is scoped.
    return newInstance(
        pageViewTrackerProvider.get(), uxTrackerProvider.get(), eCommerceTrackerProvider.get(), campaignTrackerProvider.get());
  }

  public static FirebaseAnalyticsTrackerImpl_Factory create(
      Provider<PageViewTracker> pageViewTrackerProvider,
      Provider<UXTracker> uxTrackerProvider,
      Provider<ECommerceTracker> eCommerceTrackerProvider,
      Provider<CampaignTracker> campaignTrackerProvider) {
    return new FirebaseAnalyticsTrackerImpl_Factory(pageViewTrackerProvider, uxTrackerProvider, eCommerceTrackerProvider, campaignTrackerProvider);
  }

  /**
   * Lets callers build the tracker from ready-made instances without going through providers.
   */
  public static FirebaseAnalyticsTrackerImpl newInstance(
      PageViewTracker pageViewTracker, UXTracker uxTracker, ECommerceTracker eCommerceTracker, CampaignTracker campaignTracker) {
    return new FirebaseAnalyticsTrackerImpl(pageViewTracker, uxTracker, eCommerceTracker, campaignTracker);
  }
}
