/*
 * Orders events by eventDateTime, earliest first; compareValues ranks a null date before any
 * non-null one.
 */
package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

class EventDateTimeComparator : Comparator<ForYouEvent> {
    override fun compare(first: ForYouEvent, second: ForYouEvent) = compareValues(first.eventDateTime, second.eventDateTime)
}
