/*
 * An activity that hosts the pre-purchase screen and hands off to the purchase flow. onCreate
 * reads a TMPrePurchase and a TMPrePurchaseWebsiteConfiguration from the intent extras, keyed by
 * their class names. It wires navigation, favorites and country listeners into a
 * TMPrePurchaseFragmentFactory, then adds the pre-purchase fragment from a coroutine. When the
 * navigation listener hands back an event, showPurchase builds the purchase extras and starts
 * PurchaseActivity, leaving this activity on the back stack.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.getTMXDeploymentRegion
import com.dranotix.android.shared.util.getMarketDomainByCountryCode
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.exception.TmInvalidConfigurationException

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class PrePurchaseActivity : Hilt_PrePurchaseActivity() {
    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        invalidateOptionsMenu()
        // The first lambda opens purchase for the chosen entity, using the API key from
        // ApigeeKeyHelper. The second closes this screen, and the third routes through the
        // back-press dispatcher so any registered back callbacks still run.
        val preListener =
            PrePurchaseNavigationListener(
                this,
                { entity ->
                    Timber.i("XXX-PrePurchaseNavigationListener PrePurchaseNavigationListener entity: $entity")
                    showPurchase(apiKey = ApigeeKeyHelper.getApigeeKey(applicationContext), event = entity)
                },
                {
                    finish()
                },
                { onBackPressedDispatcher.onBackPressed() },
                null,
                null,
                {},
            )
        // Both listeners get a null callback, so a market change from the picker only logs here.
        val countryPickerMarket = PrePurchaseCountryPickerMarket(this, null)
        val favoritesListener = PrePurchaseFavoritesListener(this, null)

        // The factory is installed before the layout is set and before instantiatePrePurchase is
        // called, so fragments created through this manager get these listeners.
        val fragmentFactory =
            TMPrePurchaseFragmentFactory(
                prePurchaseNavigationListener = preListener,
                favoritesListener = favoritesListener,
                countryMarketListener = countryPickerMarket
            )
        supportFragmentManager.fragmentFactory = fragmentFactory
        setContentView(com.dranotix.android.shared.R.layout.activity_prepurchase)
        // Adding only on first creation matters because on recreation the fragment manager
        // restores the fragment itself, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            val prePurchase =
                intent.extras?.run {
                    // From API 33 the typed getParcelable is used. Older versions use the untyped
                    // call with a safe cast, so a wrong type also yields null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelable(
                            TMPrePurchase::class.java.name,
                            TMPrePurchase::class.java,
                        )
                    } else {
                        getParcelable<android.os.Parcelable>(TMPrePurchase::class.java.name) as? TMPrePurchase
                    }
                }
            // A missing or mistyped extra throws from onCreate, so callers must always put both
            // parcelables under their class-name keys.
            prePurchase ?: throw TmInvalidConfigurationException()
            val configuration =
                intent.extras?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelable(
                            TMPrePurchaseWebsiteConfiguration::class.java.name,
                            TMPrePurchaseWebsiteConfiguration::class.java,
                        )
                    } else {
                        getParcelable<android.os.Parcelable>(
                            TMPrePurchaseWebsiteConfiguration::class.java.name,
                        ) as? TMPrePurchaseWebsiteConfiguration
                    }
                }
            configuration ?: throw TmInvalidConfigurationException()
            // The fragment is built inside lifecycleScope, so it is added after onCreate returns,
            // and the work is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                val countryMaps = getCountryMap()
                val countryConfiguration = TMPrePurchaseCountryConfiguration(countryMaps, true)
                // The authentication region follows the website configuration's hostType, and the
                // bundle combines the configuration, the auth params and the country
                // configuration.
                val tmAuthenticationParams = setupTMAuthenticationParams(prePurchase, configuration)
                val bundle = prePurchase.getPrePurchaseBundle(configuration, tmAuthenticationParams, countryConfiguration)
                val fragment = fragmentFactory.instantiatePrePurchase(classLoader)
                // Arguments must be set before commit so the fragment sees them when it is
                // created.
                fragment.arguments = bundle
                supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit()
            }
        }
    }

    /**
     * This runs on every resume, so coming back from PurchaseActivity records another page view
     * for this class.
     */
    override fun onResume() {
        super.onResume()
            SharedToolkit
                .getTracker()
                .pageViewed(
                    javaClass,
                    TrackerParams(),
                )
    }

    private fun showPurchase(
        apiKey: String,
        event: DiscoveryEvent,
    ) {
        val purchase =
            TMPurchase(
                apiKey = apiKey,
                environment = TMEnvironment.Production,
                primaryColor =
                    ContextCompat.getColor(
                        this,
                        com.dranotix.retail.R.color.black,
                    ),
                uriScheme = "ticketmasterpayments",
            )
        // The event's own country code decides the market. Only when the domain is null does it
        // fall back to the device's default location, for example location "CA" maps to
        // TMMarketDomain.CA.
        val marketDomain = event.domain?.let { getMarketDomainByCountryCode(it) } ?: getMarketDomain()
        // The discovery page hands the event over by its discovery id; a host id wins when set.
        val configuration = TMPurchaseWebsiteConfiguration(
            eventId = event.hostID ?: event.discoveryID ?: "",
            hostType = marketDomain,
            showInfoToolbarButton = true,
            showCalendarToolbarButton = !SharedToolkit.isInternationalBuild(),
            watchListEnabled = true,
            showShareToolbarButton = false

        )

        // The extras use class-name keys, the same scheme this activity reads its own input with.
        // "EVENT_MARKET" carries the enum name, such as "UK".
        val purchaseIntent =
            Intent(this, PurchaseActivity::class.java).apply {
                putExtra(TMPurchase::class.java.name, purchase)
                putExtra(
                    TMPurchaseWebsiteConfiguration::class.java.name,
                    configuration,
                )
                putExtra("EVENT_MARKET", marketDomain.name)
            }
        startActivity(purchaseIntent)
    }

    /**
     * The discovery API key doubles as the authentication key, and both quick-login options are
     * turned off.
     */
    private fun setupTMAuthenticationParams(
        tmPrePurchase: TMPrePurchase,
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    ): TMAuthenticationParams {
        val region = tmPrePurchaseWebsiteConfiguration.hostType.getTMXDeploymentRegion()
        return TMAuthenticationParams(
            apiKey = tmPrePurchase.discoveryAPIKey,
            clientName = "Ticketmaster",
            region = region,
            environment = TMXDeploymentEnvironment.Production,
            quickLogin = false,
            autoQuickLogin = false
        )
    }

    /**
     * The map lists seven markets, each set to true, and it feeds
     * TMPrePurchaseCountryConfiguration in onCreate.
     */
    private fun getCountryMap(): Map<TMMarketDomain, Boolean> =
        mapOf(
            TMMarketDomain.US to true,
            TMMarketDomain.CA to true,
            TMMarketDomain.UK to true,
            TMMarketDomain.IE to true,
            TMMarketDomain.AU to true,
            TMMarketDomain.NZ to true,
            TMMarketDomain.MX to true
        )

    /**
     * The code is lowercased before matching, so "NZ" and "nz" both give NZ. Any code not listed,
     * including an empty one, falls back to US.
     */
    private fun getMarketDomain() = when (LocationManagerUtil.getDefaultLocationMarketModel().countryCode.lowercase()) {
        "ca" -> TMMarketDomain.CA
        "uk" -> TMMarketDomain.UK
        "ie" -> TMMarketDomain.IE
        "au" -> TMMarketDomain.AU
        "nz" -> TMMarketDomain.NZ
        "mx" -> TMMarketDomain.MX
        else -> TMMarketDomain.US
    }
}
