/*
 * Holds one discovery API client for the process, built when getInstance is first called and
 * reused after that. The client takes its API key from ApigeeKeyHelper, and only debuggable builds
 * pick the key for the saved authentication environment. Its market comes from
 * getCurrentMarketDomain. The three service properties read from tmDiscoveryAPI on every access.
 */
package com.dranotix.android.shared.retail.manager

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.DiscoveryAttractionService
import com.dranotix.discoveryapi.DiscoveryEventService
import com.dranotix.discoveryapi.DiscoveryVenueService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlin.jvm.JvmStatic

class TMDiscoveryManager {
    val attractionService: DiscoveryAttractionService
        get() = tmDiscoveryAPI.attractionService

    val venueService: DiscoveryVenueService
        get() = tmDiscoveryAPI.venueService

    val eventService: DiscoveryEventService
        get() = tmDiscoveryAPI.eventService

    /**
     * Built once, when the manager is constructed. Because getInstance keeps a single manager, the
     * key and market are fixed at first use.
     */
    private var tmDiscoveryAPI: TMDiscoveryAPI =
        with(SharedToolkit.getApplicationContext()) {
            var apigeeKey = ApigeeKeyHelper.getApigeeKey(this)
            if (SharedToolkit.isDebuggable()) {
                val discoveryEnvironment = AppPreference.getAuthenticationEnvironmentValue(this)
                apigeeKey = ApigeeKeyHelper.getApigeeKeyByEnv(this, discoveryEnvironment)
            }
            TMDiscoveryAPI.Builder()
                .apiKey(apigeeKey)
                .market(getCurrentMarketDomain())
                .build()
        }

    /**
     * The client that forMarket returns is handed back to the caller and is not stored in
     * tmDiscoveryAPI, so the service properties keep reading the client built at construction.
     */
    fun updateMarket(market: TMMarketDomain): TMDiscoveryAPI {
        return tmDiscoveryAPI.forMarket(market)
    }

    fun updateConfiguration(config: TMDiscoveryConfiguration): TMDiscoveryAPI {
        return tmDiscoveryAPI.withConfiguration(config)
    }

    companion object {
        @Volatile
        private var instance: TMDiscoveryManager? = null

        // create singleton instance
        @JvmStatic
        fun getInstance(): TMDiscoveryManager {
            instance?.let {
                return it
            }

            // The unlocked read above returns quickly once the instance is set. This second check
            // inside the lock stops two threads that both saw null from building two managers, and
            // Volatile makes the write visible to the unlocked read.
            synchronized(this) {
                return instance ?: TMDiscoveryManager().also { instance = it }
            }
        }
    }
}
