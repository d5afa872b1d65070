/*
 * Turns an event-list entry into a TMPSDKEvent. fromTmEvent copies the fields by position into a
 * PSDKEvent, and toTMPSDKEvent pairs that with the entry's host order ids.
 */
package com.dranotix.mobile.android.library.ui.fragment.help.mapper

import com.dranotix.mobile.android.library.amelia.data.TMPSDKEvent
import com.dranotix.tickets.eventlist.PSDKEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class PSDKEventMapper {
    fun toTMPSDKEvent(event: TmxEventListResponseBody.TmEvent): TMPSDKEvent {
        return TMPSDKEvent(fromTmEvent(event), orderIds = event.mHostOrderIds)
    }

    private fun fromTmEvent(event: TmxEventListResponseBody.TmEvent): PSDKEvent {
        // A missing venue or venue name becomes an empty string. The seventh argument is always
        // null.
        return PSDKEvent(event.tapEventId, event.hostOrders, event.isSeriesChild, event.eventName, event.eventDate, event.venue?.venueName ?: "", null, event.hostEventId,
        event.eventStatus, event.mVenue, event.mEventTypeName, event.mChangeStatus, event.mEventCode)
    }

}
