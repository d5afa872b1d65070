/*
 * Converts a nullable UpcomingEventsResponse into a CountryEventCount by copying each per-country
 * count and the total field by field. Any missing count becomes 0, and a null response gives a
 * result made entirely of zeros. No value is computed; each one comes straight from the response
 * or from the 0 default.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.CountryEventCount
import com.dranotix.discoveryapi.models.UpcomingEventsResponse

internal class UpcomingEventCountMapper {

    /**
     * Create CountryEventCount from UpcomingEventsResponse
     * @param upcomingEvents UpcomingEventsResponse
     * to be transform into CountryEventCount
     * @return CountryEventCount model
     */

    fun mapFromUpcomingEventResponse(
        upcomingEvents: UpcomingEventsResponse?
    ): CountryEventCount {
        // total is taken from the response, not summed from the country counts, so usEventCount 3
        // with a null total gives total 0.
        return CountryEventCount(
            usEventCount = upcomingEvents?.usEventCount ?: 0,
            ukEventCount = upcomingEvents?.ukEventCount ?: 0,
            caEventCount = upcomingEvents?.caEventCount ?: 0,
            ieEventCount = upcomingEvents?.ieEventCount ?: 0,
            auEventCount = upcomingEvents?.auEventCount ?: 0,
            nzEventCount = upcomingEvents?.nzEventCount ?: 0,
            mxEventCount = upcomingEvents?.mxEventCount ?: 0,
            beEventCount = upcomingEvents?.beEventCount ?: 0,
            czEventCount = upcomingEvents?.czEventCount ?: 0,
            dkEventCount = upcomingEvents?.dkEventCount ?: 0,
            deEventCount = upcomingEvents?.deEventCount ?: 0,
            esEventCount = upcomingEvents?.esEventCount ?: 0,
            nlEventCount = upcomingEvents?.nlEventCount ?: 0,
            noEventCount = upcomingEvents?.noEventCount ?: 0,
            atEventCount = upcomingEvents?.atEventCount ?: 0,
            plEventCount = upcomingEvents?.plEventCount ?: 0,
            zaEventCount = upcomingEvents?.zaEventCount ?: 0,
            fiEventCount = upcomingEvents?.fiEventCount ?: 0,
            seEventCount = upcomingEvents?.seEventCount ?: 0,
            chEventCount = upcomingEvents?.chEventCount ?: 0,
            aeEventCount = upcomingEvents?.aeEventCount ?: 0,
            total = upcomingEvents?.total ?: 0
        )
    }
}
