/*
 * Defines the public contract for a discovery component: configuration with a chosen environment,
 * user identity, market selection, listener registration, and navigation to home, search, event,
 * artist, venue and venue-artist pages or an arbitrary URL.
 */
package com.dranotix.mobile.discovery_iccp

import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import java.io.UnsupportedEncodingException

interface ICCPDiscovery {
    // Initialisation/setup
    fun setConfig(config: ICCPConfigDiscovery, environment: String)
    fun setEnvironment(environment: String)
    fun getEnvironments(): Set<String>

    fun setUser(email: String, firstName: String, lastName: String, memberId: String,
                hmacId: String, countryCode: String)

    fun setMarketId(marketId: Int?)
    fun getMarketId(): Int
    fun getRegionId(): Int
    // Event listener
    fun addListener(listener: ICCPDiscoveryListener)
    fun removeListener(listener: ICCPDiscoveryListener)
    // Navigation
    @Throws(UnsupportedEncodingException::class)
    fun openSearch(searchText: String? = null)
    fun openHome()
    fun openEvent(eventID: String)
    fun openArtist(artistID: String)
    fun openVenue(venueID: String)
    fun openUrl(url: String)
    fun openVenueArtist(venueID: String, artistID: String)
}
