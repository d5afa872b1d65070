package com.dranotix.mobile.android.library.ui.favorites.util

import android.location.Location
import com.dranotix.android.shared.util.getMarketDomainByCountryCode
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.eventUrlToTMMarketDomain

/**
 * findDiscoveryEventWithInfo stores its location and distance here because isEventNear reads them
 * from these fields, so they always hold the values of the latest call.
 */
object DiscoveryEventWithInfo {

    private var currentLocation: Location? = null
    private var maxDistanceInKilometers = 0f

    /** Finds an event with the following order of filters:
     *  1) matching market (and is within a certain distance from current location)
     *  2) matching market
     *  3) both non-MFX markets (and is within a certain distance from current location)
     *  4) both non-MFX markets
     *  5) known event market with the same MFX status as the host market (and is within a certain distance from current location)
     *  6) known event market with the same MFX status as the host market
     *  7) first event found
     *
     *  This method returns right away when a condition is met otherwise it'll continue looking for other conditions */
    fun findDiscoveryEventWithInfo(
        events: List<DiscoveryEvent>?,
        countryCode: String,
        currentLocation: Location?,
        maxDistanceInKilometers: Float
    ): DiscoveryEvent? {
        // These must be set before any condition runs, since the "near" checks read the fields and
        // not the parameters.
        this.currentLocation = currentLocation
        this.maxDistanceInKilometers = maxDistanceInKilometers

        val hostMarketDomain = getMarketDomainByCountryCode(countryCode)

        // condition 1,2
        val matchingMarketEventWithinNearCondition = matchingMarket(true)
        val matchingMarketEventCondition = matchingMarket(false)

        // condition 3,4
        val bothNonMfxMarketEventWithinNearCondition = bothNonMfxMarkets(true)
        // An event with no external URL still passes here when the host market is non-MFX, while
        // conditions 5 and 6 need a resolved event market.
        val bothNonMfxMarketEventCondition = bothNonMfxMarkets(false)

        // condition 5
        val bothMfxMarketEventWithinNearCondition = bothMfxMarkets(true)

        // condition 6
        val bothMfxMarketEventCondition = bothMfxMarkets(false)

        // condition 7 - return the first event found
        val firstEventFoundCondition =
            { _: DiscoveryEvent?, _: TMMarketDomain -> true }

        // The sequence is lazy, so a condition scans the list only when every earlier one found
        // nothing, and the first match wins. A null or empty list yields null, because every
        // condition maps to null.
        return sequenceOf(
            matchingMarketEventWithinNearCondition,
            matchingMarketEventCondition,
            bothNonMfxMarketEventWithinNearCondition,
            bothNonMfxMarketEventCondition,
            bothMfxMarketEventWithinNearCondition,
            bothMfxMarketEventCondition,
            firstEventFoundCondition
        )
            .mapNotNull { condition ->
                events?.firstOrNull { event -> condition(event, hostMarketDomain) }
            }
            .firstOrNull()
    }

    /** `checkEventNear`: checks if an event is within a certain distance from a location */
    private fun matchingMarket(checkEventNear: Boolean): (DiscoveryEvent?, TMMarketDomain) -> Boolean = { event: DiscoveryEvent?, hostMarketDomain: TMMarketDomain ->
        val eventMarketDomain = event?.externalURL?.let { eventUrlToTMMarketDomain(it) }
        val matchFound = hostMarketDomain == eventMarketDomain
        if (checkEventNear) matchFound && isEventNear(event) else matchFound
    }

    /** `checkEventNear`: checks if an event is within a certain distance from a location */
    private fun bothNonMfxMarkets(checkEventNear: Boolean): (DiscoveryEvent?, TMMarketDomain) -> Boolean = { event, hostMarketDomain ->
        val eventMarketDomain = event?.externalURL?.let { eventUrlToTMMarketDomain(it) }
        val matchFound = !isMFXMarket(hostMarketDomain) && (
                eventMarketDomain == null || !isMFXMarket(eventMarketDomain)
                )
        if (checkEventNear) matchFound && isEventNear(event) else matchFound
    }

    /** `checkEventNear`: checks if an event is within a certain distance from a location */
    private fun bothMfxMarkets(checkEventNear: Boolean): (DiscoveryEvent?, TMMarketDomain) -> Boolean = { event, hostMarketDomain ->
        val eventMarketDomain = event?.externalURL?.let { eventUrlToTMMarketDomain(it) }
        val matchFound = eventMarketDomain != null && isMFXMarket(hostMarketDomain) == isMFXMarket(eventMarketDomain)
        if (checkEventNear) matchFound && isEventNear(event) else matchFound
    }

    /**
     * This is false for a null event, an event without a venue, or a null current location, so
     * without a location every "near" condition fails and the search falls through to the next
     * condition.
     */
    private fun isEventNear(discoveryEvent: DiscoveryEvent?): Boolean {
        return discoveryEvent != null && discoveryEvent.isNear(currentLocation, maxDistanceInKilometers)
    }
}
