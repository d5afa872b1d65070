package com.dranotix.prepurchase.viewmodel

import android.content.Context
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.stats.WebViewStatsReporter
import com.dranotix.prepurchase.data.Location

/**
 * The discovery SDK's process-wide state: the market browsed, the location market and the pending
 * location payload, the listener that takes location updates from the host, and the web view
 * timing reporter.
 */
object PrePurchaseSDK {

    /** Takes a location the host app found and passes it to the discovery page shown. */
    interface LocationListener {
        fun onLocationReceived(location: Location)
    }

    var currentMarketDomain: TMMarketDomain = TMMarketDomain.US

    var locationMarketModel: LocationMarketModel? = null

    /** A location (as JSON) to hand to the page once it asks for one; cleared on market change. */
    var currentLocationPayload: String? = null

    var locationlistener: LocationListener? = null

    /** True while the SDK opens an artist or venue page rather than the discovery home. */
    var launchingNonDiscoveryHomeScreen: Boolean = false
        private set

    /**
     * Volatile makes a reporter set on one thread visible on others.
     */
    @Volatile
    internal var webViewStatsReporter: WebViewStatsReporter? = null

    /** Sets the reporter of web view timing stats (null turns the stats off). */
    @JvmName("installWebViewStatsReporter")
    internal fun setWebViewStatsReporter(reporter: WebViewStatsReporter?) {
        webViewStatsReporter = reporter
    }

    fun setLaunchingNonDiscoveryHomeScreen(isNonDiscoveryHome: Boolean) {
        launchingNonDiscoveryHomeScreen = isNonDiscoveryHome
    }

    /** Whether the SDK runs inside the host app itself (its package), not a partner's app. */
    fun checkIfTmApp(context: Context): Boolean =
        context.packageName.startsWith(HOST_APP_PACKAGE)

    private const val HOST_APP_PACKAGE = "com.dranotix.mobile.android"
}
