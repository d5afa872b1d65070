/*
 * Provides Firebase objects and the analytics trackers through Dagger. Remote Config gets a
 * 12-hour fetch interval and the defaults map, then goes to FirebaseRemoteConfigProvider. Each of
 * the four trackers is built from FirebaseAnalytics and that provider, and
 * FirebaseAnalyticsTrackerImpl combines them. No method here carries a scope annotation, so each
 * injection builds new wrapper objects, while the Firebase getInstance calls return shared
 * instances.
 */
package com.dranotix.mobile.android.library.firebase.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.firebase.firebaseRemoteConfigDefaults
import com.dranotix.mobile.android.library.tracking.FirebaseAnalyticsTrackerImpl
import com.dranotix.mobile.android.library.tracking.googleanalytics.CampaignTracker
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker
import com.dranotix.mobile.android.library.tracking.googleanalytics.PageViewTracker
import com.dranotix.mobile.android.library.tracking.googleanalytics.UXTracker
import com.dranotix.mobile.android.library.util.FirebaseTokenRetriever
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Module
object FirebaseModule {
    @Provides
    fun provideFirebaseToken(): FirebaseTokenRetriever {
        // FirebaseTokenRetriever is referenced as a Kotlin object, so every injection receives the
        // same instance.
        return FirebaseTokenRetriever
    }

    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        // getInstance returns the shared instance of the default app. The settings and defaults
        // applied below therefore affect every holder of it, and they are applied again each time
        // this provider runs.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(12.toDuration(DurationUnit.HOURS).inWholeSeconds)
            .build()
        // Both calls return Tasks that are not awaited, so the instance can be returned before the
        // settings and defaults have taken effect.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(firebaseRemoteConfigDefaults)
        return remoteConfig
    }

    @Provides
    fun provideFirebaseRemoteConfigProvider(
        @ApplicationContext context: Context,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): FirebaseRemoteConfigProvider {
        return FirebaseRemoteConfigProvider(context, firebaseRemoteConfig)
    }

    /**
     * Each of the four tracker providers below builds its tracker from the same two dependencies:
     * FirebaseAnalytics and FirebaseRemoteConfigProvider.
     */
    @Provides
    fun providePageViewTracker(
        firebaseAnalytics: FirebaseAnalytics,
        firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider,
    ): PageViewTracker = PageViewTracker(
        firebaseAnalytics,
        firebaseRemoteConfigProvider,
    )

    @Provides
    fun provideCampaignTracker(
        firebaseAnalytics: FirebaseAnalytics,
        firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider,
    ): CampaignTracker = CampaignTracker(
        firebaseAnalytics,
        firebaseRemoteConfigProvider,
    )

    @Provides
    fun provideUXTracker(
        firebaseAnalytics: FirebaseAnalytics,
        firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider,
    ): UXTracker = UXTracker(
        firebaseAnalytics,
        firebaseRemoteConfigProvider,
    )

    @Provides
    fun provideECommerceTracker(
        firebaseAnalytics: FirebaseAnalytics,
        firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider,
    ): ECommerceTracker = ECommerceTracker(
        firebaseAnalytics,
        firebaseRemoteConfigProvider,
    )

    /**
     * The trackers are passed positionally in the order page view, UX, e-commerce, campaign. This
     * differs from this method's own parameter order, so both lists must be kept in mind when the
     * signature changes.
     */
    @Provides
    fun provideFirebaseAnalyticsTracker(
        pageViewTracker: PageViewTracker,
        campaignTracker: CampaignTracker,
        uxTracker: UXTracker,
        eCommerceTracker: ECommerceTracker,
    ): FirebaseAnalyticsTracker = FirebaseAnalyticsTrackerImpl(
        pageViewTracker,
        uxTracker,
        eCommerceTracker,
        campaignTracker,
    )
}
