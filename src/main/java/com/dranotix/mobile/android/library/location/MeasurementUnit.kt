/*
 * Distance units, each paired with its abbreviation string.
 */
package com.dranotix.mobile.android.library.location

enum class MeasurementUnit(val value: String) {
    MILES("mi"),
    KILOMETERS("km")
}
