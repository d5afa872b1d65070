package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

/** Whether the signed-in member belongs to a country. */
object CountryHelper {

    /**
     * 1 when the country of the member signed in to the backend of [eventSource] (host when none)
     * is [countryCode] (ISO, case ignored), 0 when it is another one, -1 when no country is known
     * (no context, not signed in, or no country stored).
     */
    fun isCountryMatches(context: Context?, countryCode: String, eventSource: EventSource?): Int {
        if (context == null) return -1
        val backendName = eventSource?.toBackendName() ?: TMLoginApi.BackendName.HOST
        val country = UserInfoManager.getInstance().getMemberInfoFromStorage(backendName)?.country
        if (country.isNullOrBlank()) return -1
        return if (country.equals(countryCode, ignoreCase = true)) 1 else 0
    }
}

/** Whether the SDK is set up for Australia or New Zealand (the configured country). */
fun Context.isAustraliaOrNewZealand(): Boolean {
    val configManager = ConfigManager.getInstance(this)
    return configManager.isAustralia || configManager.isNewZealand
}
