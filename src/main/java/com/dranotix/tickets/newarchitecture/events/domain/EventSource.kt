package com.dranotix.tickets.newarchitecture.events.domain

import androidx.annotation.Keep

/**
 * Describes entity that serves as a source for an asset.
 */
@Keep
sealed class EventSource {

    /**
     * 3rd party entity (not Ticketmaster).
     */
    @Keep
    data class ThirdParty(val variant: Variant) : EventSource() {

        /**
         * Variations for [EventSource.ThirdParty] entity.
         */
        enum class Variant {
            /** Generic third-party entity. */
            Generic,
            /** Primary variant for a third-party entity. */
            Primary,
            /** Agent variant for a third-party entity. */
            Agent,
        }
    }

    /** Asset stems from Microflex */
    @Keep data object Microflex : EventSource()

    /** Host event */
    @Keep data object Host : EventSource()

    /** Asset stems from Archtics. */
    @Keep data object Archtics : EventSource()

    /**
     * This domain EventSource is a separate type from the eventlist EventSource that the invite
     * data source takes.
     */
    @Keep data object Unknown : EventSource()

    @Keep data object SportXR : EventSource()
}
