/*
 * Rebuilds a TmEvent from a PSDKEvent by position. Only ids, event code, type, name, date, host
 * orders, venue, statuses and the series-child flag are carried over; every other argument is a
 * fixed null, false or 0.
 */
package com.dranotix.mobile.android.library.ui.fragment.help.mapper

import com.dranotix.tickets.eventlist.PSDKEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class TmEventMapper {
    fun fromPSDKEvent(event: PSDKEvent): TmxEventListResponseBody.TmEvent {
        return TmxEventListResponseBody.TmEvent(null,event.mHostEventId,null,event.tapEventId,null,null,null,event.mEventCode,event.mEventTypeName
        ,event.mEventName,null,event.mHostOrders,false,null,null,null,event.mEventDate,null,null,event.mVenue,null,event.eventStatus,false,false
        ,false,event.isSeriesChild,0,0,0,0,0,0,0,null,false,null,null,null,false,event.mChangeStatus,null,null,null,false,false,false,null,false,
        false,false,false,false,false,false,null,null,null)
    }

}
