/*
 * Dagger factory that builds the FirebaseAnalyticsTracker out of four trackers. get() takes a
 * page-view, a campaign, a UX and an e-commerce tracker from its providers and hands them to
 * FirebaseModule.INSTANCE.provideFirebaseAnalyticsTracker. The factory holds only the providers,
 * so each get() asks all four again and runs the module call again.
 */
package com.dranotix.mobile.android.library.firebase.di;

import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.CampaignTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.PageViewTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.UXTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseModule_ProvideFirebaseAnalyticsTrackerFactory implements Factory<FirebaseAnalyticsTracker> {
  private final Provider<PageViewTracker> pageViewTrackerProvider;

  private final Provider<CampaignTracker> campaignTrackerProvider;

  private final Provider<UXTracker> uxTrackerProvider;

  private final Provider<ECommerceTracker> eCommerceTrackerProvider;

  /**
   * Private: built only through create, which takes the providers in the same order.
   */
  private FirebaseModule_ProvideFirebaseAnalyticsTrackerFactory(Provider<PageViewTracker> pageViewTrackerProvider, Provider<CampaignTracker> campaignTrackerProvider, Provider<UXTracker> uxTrackerProvider, Provider<ECommerceTracker> eCommerceTrackerProvider) {
    this.pageViewTrackerProvider = pageViewTrackerProvider;
    this.campaignTrackerProvider = campaignTrackerProvider;
    this.uxTrackerProvider = uxTrackerProvider;
    this.eCommerceTrackerProvider = eCommerceTrackerProvider;
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // The providers are asked in parameter order; if one of them throws, the rest are not asked.
    return provideFirebaseAnalyticsTracker(pageViewTrackerProvider.get(), campaignTrackerProvider.get(), uxTrackerProvider.get(), eCommerceTrackerProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnalyticsTrackerFactory create(Provider<PageViewTracker> pageViewTrackerProvider, Provider<CampaignTracker> campaignTrackerProvider, Provider<UXTracker> uxTrackerProvider, Provider<ECommerceTracker> eCommerceTrackerProvider) {
    return new FirebaseModule_ProvideFirebaseAnalyticsTrackerFactory(pageViewTrackerProvider, campaignTrackerProvider, uxTrackerProvider, eCommerceTrackerProvider);
  }

  /**
   * Static, so the tracker can be built from ready instances without a factory.
   */
  public static FirebaseAnalyticsTracker provideFirebaseAnalyticsTracker(PageViewTracker pageViewTracker, CampaignTracker campaignTracker, UXTracker uxTracker, ECommerceTracker eCommerceTracker) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFirebaseAnalyticsTracker(pageViewTracker, campaignTracker, uxTracker, eCommerceTracker));
  }
}
