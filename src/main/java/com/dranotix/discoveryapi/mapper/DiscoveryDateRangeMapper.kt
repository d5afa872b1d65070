/*
 * Copies date ranges, start and end with their TBD and TBA flags and a name, into models, one at a
 * time or as a list.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryDateRange
import com.dranotix.discoveryapi.models.DiscoveryDateRangeResponse

internal class DiscoveryDateRangeMapper {

    /**
     * A null range gives null; the list method relies on this to drop null entries through
     * mapNotNull.
     */
    fun mapFromDateRangeResponse(range: DiscoveryDateRangeResponse?): DiscoveryDateRange? =
        range?.let {
            // Fields are copied as they are, without any parsing or checks between start and end.
            DiscoveryDateRange(
                startDate = it.startDateTime,
                endDate = it.endDateTime,
                startTBD = it.startTBD,
                startTBA = it.startTBA,
                name = it.name
            )
        }

    /**
     * Null entries are dropped; a null list gives null.
     */
    fun mapFromDateRangeResponseList(ranges: List<DiscoveryDateRangeResponse?>?): List<DiscoveryDateRange>? =
        ranges?.mapNotNull { mapFromDateRangeResponse(it) }
}
