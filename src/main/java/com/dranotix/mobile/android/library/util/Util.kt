/*
 * Decides whether the favorite-category section shows by checking for a North American region.
 * While onboarding is needed it checks the device locale's country, and otherwise it checks the
 * current market domain.
 */
package com.dranotix.mobile.android.library.util

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import java.util.Locale

/**
 * Check home screen type before return the showing flag
 * Show in case of OnBoarding + NA locale, or Non-Onboarding + NA market
 */
fun showFavoriteCategory(): Boolean {
    return when {
        AppInitializer.isOnBoardingNeeded() -> {
            isNALocale()
        }
        else -> {
            isNAMarket()
        }
    }
}

fun isNAMarket(): Boolean {
    val marketDomain = currentMarketDomain
    return marketDomain == TMMarketDomain.US || marketDomain == TMMarketDomain.CA
}

fun isNALocale(): Boolean {
    val locale = getCurrentLocale()
    // Countries are compared in lowercase, so "US" and "us" both match, and an empty country
    // returns false.
    if (locale.country.lowercase() == "us" || locale.country.lowercase() == "ca") {
        return true
    }
    return false
}

fun getCurrentLocale(): Locale {
    val configuration = SharedToolkit.getApplicationContext().resources.configuration
    // Takes the first locale in the configuration's list, which is the highest-priority one.
    return configuration.locales[0]
}
