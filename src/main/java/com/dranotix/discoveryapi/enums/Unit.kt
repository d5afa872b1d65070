package com.dranotix.discoveryapi.enums

/**
 * Distance unit of a radius search; value is what the "unit" query parameter takes.
 */
enum class Unit(val value: String) {
    MILES("miles"),
    KM("km")
}
