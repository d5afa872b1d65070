package com.dranotix.mobile.foryou.ui.allevents

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

/**
 * Orders the filtered events of the all events screen by their date, earliest first; an event
 * without a date sorts first.
 */
class AllEventsFragmentResetAdapterSortedBy : Comparator<ForYouEvent> {
    override fun compare(first: ForYouEvent, second: ForYouEvent) =
        compareValues(first.eventDateTime, second.eventDateTime)
}
