package com.dranotix.mobile.android.library.activity

import android.content.Context
import android.content.Intent
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.getMarketDomainByCountryCode
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.util.checkDeeplinkMarket

object AppDeeplinkUtil {
    // The scheme which the application uses for deeplink.
    private const val APP_LINK_SCHEME = "ticketmaster://"

    // The extras carrying the market selection.
    private const val QUERY_PARAMETER = "country"
    private const val MARKET_DOMAIN = "market_domain"

    // The extra holding the deeplink URI
    private const val DEEPLINK_URI = "deep_link_uri"

    /**
     * Function to handle the deeplink within the application
     *
     * @param appLinkIntent The intent associated with the deeplink
     */
    @JvmStatic
    fun handleDeeplink(
        appLinkIntent: Intent,
        context: Context,
        marketChanged: ((Boolean) -> Unit)? = null
    ) {
        // Intents without this flag set to true are not checked; like a link that names no
        // country, they go on in the market the app has.
        var checked = false
        if (appLinkIntent.getBooleanExtra("is_deep_link_flag", false)) {
            val currentMarket = UserPreference.getGlobalCountry(context)
            val appLinkExtras = appLinkIntent.extras
            if (appLinkExtras != null && appLinkExtras.getString(DEEPLINK_URI) != null) {
                val deepLinkUri = appLinkExtras.getString(DEEPLINK_URI)

                // Check if it contains the predefined prefix
                if (deepLinkUri?.contains(APP_LINK_SCHEME) == true &&
                    (appLinkExtras.getString(QUERY_PARAMETER) != null || appLinkExtras.containsKey(
                        MARKET_DOMAIN
                    ))
                ) {
                    // "country" wins when both extras exist; a present but null "market_domain"
                    // yields null and skips the check.
                    val country: String? =
                        appLinkExtras.getString(QUERY_PARAMETER) ?: appLinkExtras.getString(
                            MARKET_DOMAIN
                        ) // Getting value of "market_domain"

                    /**
                     * Check if the country of the deeplink and the
                     * application's current market is the same or not.
                     */
                    if (country != null) {
                        // Reached only with a non-null country; the stored global country must
                        // also be non-null or the !! throws.
                        val newMarketDomain: TMMarketDomain =
                            getMarketDomainByCountryCode(country)
                        checkDeeplinkMarket(
                            currentMarket!!,
                            newMarketDomain,
                            marketChanged
                        )
                        checked = true
                    }
                }
            }
        }
        if (!checked) marketChanged?.invoke(false)
    }
}
