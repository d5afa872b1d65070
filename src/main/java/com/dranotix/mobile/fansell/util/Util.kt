/*
 * Reads the stored global country, uppercases it and returns the TMMarketDomain constant with that
 * exact name; a missing country or unmatched code throws.
 */
package com.dranotix.mobile.fansell.util

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.util.Locale

val currentMarket: TMMarketDomain get() {
    val country = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
    val market = country!!.uppercase(Locale.ROOT)
    return TMMarketDomain.valueOf(market)
}
