/*
 * Picks miles when the default locale's country is US or GB, in any case, and kilometers for every
 * other country, including an empty one.
 */
package com.dranotix.mobile.android.library.util

import com.dranotix.mobile.android.library.location.MeasurementUnit
import java.util.Locale

fun getPreferredMeasurementUnit(): MeasurementUnit {
    return when (getCountryCode().lowercase(Locale.ROOT)) {
        "us", "gb" -> MeasurementUnit.MILES
        else -> MeasurementUnit.KILOMETERS
    }
}

fun getCountryCode(): String = Locale.getDefault().country
