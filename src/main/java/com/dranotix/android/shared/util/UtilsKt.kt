/*
 * Resolves the app's market domain by upper-casing a country code and matching it to a
 * TMMarketDomain constant by name, logging and falling back to US when no constant matches. The
 * current market rereads the global country from user preferences through the shared application
 * context on every call, so results follow preference changes without caching.
 */
@file:JvmName("UtilsKt")

package com.dranotix.android.shared.util

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import java.util.Locale
import timber.log.Timber

fun getMarketDomainByCountryCode(countryCode: String): TMMarketDomain {
    try {
        // Locale.ROOT keeps the upper-casing independent of the device language, so "us" becomes
        // "US" and matches the same way everywhere.
        return TMMarketDomain.valueOf(countryCode.uppercase(Locale.ROOT))
    } catch (exception: Exception) {
        Timber.e("getMarketDomainByCountryCode country code $countryCode, failed to parse into TMMarketDomain")
    }
    // Reached only when valueOf throws, for example on an empty or unknown code.
    return TMMarketDomain.US
}

fun getCurrentMarketDomain(): TMMarketDomain {
    val countryCode = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).uppercase(Locale.ROOT)
    try {
        return TMMarketDomain.valueOf(countryCode)
    } catch (exception: Exception) {
        Timber.e("getCurrentMarketDomain country code $countryCode, failed to parse into TMMarketDomain")
    }
    return TMMarketDomain.US
}

fun isMFXMarketDomain(): Boolean {
    return getCurrentMarketDomain().isMFXMarket()
}

/**
 * The current market domain as a property (Java reads it as getMarketDomain()); the same as
 * getCurrentMarketDomain().
 */
val currentMarketDomain: TMMarketDomain
    @JvmName("getMarketDomain") get() = getCurrentMarketDomain()
