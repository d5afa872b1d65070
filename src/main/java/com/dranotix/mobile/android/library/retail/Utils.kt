package com.dranotix.mobile.android.library.retail

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Maps the stored global country code to a market domain, ignoring case; unlisted codes such as
 * "gb" fall back to US, and a missing country throws at the !! check.
 */
fun getMarketDomain(): TMMarketDomain {
    return when (UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())!!.lowercase()) {
        "au" -> TMMarketDomain.AU
        "nz" -> TMMarketDomain.NZ
        "uk" -> TMMarketDomain.UK
        "ie" -> TMMarketDomain.IE
        "ca" -> TMMarketDomain.CA
        "mx" -> TMMarketDomain.MX
        else -> TMMarketDomain.US
    }
}
