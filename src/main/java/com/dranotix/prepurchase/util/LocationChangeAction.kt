package com.dranotix.prepurchase.util

/**
 * The outcome determineLocationChangeAction picks when a new country code arrives.
 */
enum class LocationChangeAction {
    RELOAD_HOME,
    UPDATE_LOCATION_ONLY,
    NO_ACTION
}
