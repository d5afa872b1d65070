package com.dranotix.tickets.event_tickets

/**
 * Whether a venue's tickets are shown here or sent to another app, with that app's name and link.
 */
sealed class TmxSuppressedVenueStatus : java.io.Serializable {

    data class TmxSuppressedVenue(val appName: String, val appUrl: String) : TmxSuppressedVenueStatus()

    data object TmxNotSuppressedVenueStatus : TmxSuppressedVenueStatus() {
        private fun readResolve(): Any = TmxNotSuppressedVenueStatus
    }
}
