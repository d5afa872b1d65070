package com.dranotix.mobile.android.library.util

import android.app.Activity
import android.content.Intent
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.android.shared.util.getMarketDomainByCountryCode
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import timber.log.Timber

fun extractDomain(url: String) =
    when {
        // Non-https input is returned whole, so a plain host such as "ticketmaster.ie" still
        // matches by suffix below.
        !url.startsWith("https") -> {
            url
        }
        else -> {
            Regex("(?<=://)([\\w.-]+)").find(url)?.value
        }
    }

/**
 * Checks the domain of a given URL and returns the corresponding `TMMarketDomain`.
 *
 * The function analyzes the URL to determine its domain by extracting the domain and matching it
 * against a predefined list of domain endings.
 *
 * @param url The URL to check as a nullable string.
 * @return A `TMMarketDomain` object representing the domain of the provided URL, or
 * `TMMarketDomain.US` if no specific domain is found or the URL is null .
 */
fun checkDomain(url: String?): TMMarketDomain {
    if (url.isNullOrBlank()) {
        return TMMarketDomain.US
    }

    // An https URL with no host still maps to US.
    val extractedDomain = extractDomain(url) ?: return TMMarketDomain.US

    return when {
        // ".com.au" is tested before the bare ".com" so Australian hosts are not read as US. The
        // first matching suffix wins.
        extractedDomain.endsWith(".com.au") -> TMMarketDomain.AU
        extractedDomain.endsWith(".ca") -> TMMarketDomain.CA
        extractedDomain.endsWith(".ie") -> TMMarketDomain.IE
        extractedDomain.endsWith(".com") -> TMMarketDomain.US
        extractedDomain.endsWith(".com.mx") -> TMMarketDomain.MX
        extractedDomain.endsWith(".co.nz") -> TMMarketDomain.NZ
        extractedDomain.endsWith(".co.uk") -> TMMarketDomain.UK
        extractedDomain.endsWith(".be") -> TMMarketDomain.BE
        extractedDomain.endsWith(".cz") -> TMMarketDomain.CZ
        extractedDomain.endsWith(".dk") -> TMMarketDomain.DK
        extractedDomain.endsWith(".de") ->  TMMarketDomain.DE
        extractedDomain.endsWith(".es") -> TMMarketDomain.ES
        extractedDomain.endsWith(".nl") -> TMMarketDomain.NL
        extractedDomain.endsWith(".no") -> TMMarketDomain.NO
        extractedDomain.endsWith(".at") -> TMMarketDomain.AT
        extractedDomain.endsWith(".pl") -> TMMarketDomain.PL
        extractedDomain.endsWith(".za") -> TMMarketDomain.ZA
        extractedDomain.endsWith(".fi") -> TMMarketDomain.FI
        extractedDomain.endsWith(".se") -> TMMarketDomain.SE
        extractedDomain.endsWith(".ch") -> TMMarketDomain.CH
        extractedDomain.endsWith(".ae") -> TMMarketDomain.AE
        else -> TMMarketDomain.US
    }
}

/**
 * Checks if the provided deep link market matches the current market.
 * If they don’t match, it updates the user preference with the new market,
 * triggers an app-wide country change update, and invokes the provided callback.
 *
 * @param currentMarket The currently active market, as a non-null `String`.
 * @param domain The domain associated with the deep link market, as a `TMMarketDomain` object.
 * @param marketChanged A callback function that accepts a Boolean indicating whether the market has changed.
 */
fun checkDeeplinkMarket(
    currentMarket: String,
    domain: TMMarketDomain,
    marketChanged: ((Boolean) -> Unit)? = null
) {
    when {
        // The comparison ignores case, so "ca" against CA counts as no change and nothing is
        // written.
        !currentMarket.equals(domain.name, true) -> {
            // Update the user preference with new market information
            UserPreference.setGlobalCountry(
                SharedToolkit.getApplicationContext(), domain.name
            )

            // Trigger app-wide updates for country change
            CountryChangedHandler.updateAppCountryChange(null)

            // Notify listeners that the market has changed
            marketChanged?.invoke(true)
        }
        else -> {
            // Notify listeners that the market has not changed
            marketChanged?.invoke(false)
        }
    }
}

/**
 * Retrieves the market domain from an intent and performs a market change check.
 *
 * @param intent The intent containing extras, specifically looking for `market_domain`.
 * @param currentMarket The currently active market, as a non-null `String`.
 */
fun retrievePushMarketDomain(intent: Intent, currentMarket: String) {
    when {
        // A null extra value does nothing. No callback is passed, so the caller is not told
        // whether the market changed.
        intent.hasExtra("market_domain") -> {
            intent.getStringExtra("market_domain")?.let {
                checkDeeplinkMarket(
                    currentMarket = currentMarket,
                    domain = getMarketDomainByCountryCode(it)
                )
            }
        }
    }
}

/**
 * Puts the app on the default market of [domain], the market in use, when the current default
 * location belongs to another country (the caller checks that). [activity] is the screen asking.
 */
fun changeMarket(domain: TMMarketDomain, activity: Activity) {
    Timber.i("XXX-DomainChecker changeMarket ${domain.name} from ${activity.localClassName}")
    // With a requested market change, the default model is the app default of the global country.
    CountrySelectionManager.hasRequestedMarketChange = true
    LocationManagerUtil.changeMarket(LocationManagerUtil.getDefaultLocationMarketModel())
}
