/*
 * Classifies market codes case-insensitively: isMFX is true for fourteen listed codes such as
 * "DE", and false otherwise.
 */
package com.dranotix.mobile.android.library.util

import java.util.Locale

object CountryUtil {
   fun isMFX(country: String): Boolean {
       return when(country.lowercase(Locale.ROOT)) {
           "cz", "no", "dk", "fi", "se", "nl","de", "at", "ch", "es", "be", "pl", "ae", "za" -> true
           else -> false
       }
   }
}
