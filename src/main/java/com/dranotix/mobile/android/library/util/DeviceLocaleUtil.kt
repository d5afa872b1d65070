/*
 * Picks a domain locale tag from the device language and the stored global country: Spanish gives
 * es-us, French gives fr-ca, English with country CA gives en-ca, and anything else gives en-us.
 */
package com.dranotix.mobile.android.library.util

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import java.util.Locale

object DeviceLocaleUtil {
    fun getDomainLocale(): String {
        val language = Locale.getDefault().language
        val locale = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
            .lowercase(Locale.getDefault())

        return when {
            language == "es" -> "es-us"
            language == "fr" -> "fr-ca"
            language == "en" && locale.equals("ca", true) -> "en-ca"
            else -> "en-us"
        }
    }
}
