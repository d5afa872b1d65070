/*
 * Orders favorite items by their active event's start date. Each ISO date-time string becomes
 * epoch seconds, read as UTC, and the injected nullable-long comparator decides the order.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ActiveEventStartDateComparator(private val comparator: Comparator<Long?>) :
    Comparator<FavoriteEntityAndEventsItemUi> {
    override fun compare(o1: FavoriteEntityAndEventsItemUi, o2: FavoriteEntityAndEventsItemUi)
            : Int {
        // Any other item subtype, or an item with no active event or start date, gives null, so
        // the wrapped comparator decides where those sort.
        val date1 = (o1 as? FavoriteEntityAndEventsItemWithDataUi)?.activeDiscoveryEvent?.startDate
        val date2 = (o2 as? FavoriteEntityAndEventsItemWithDataUi)?.activeDiscoveryEvent?.startDate
        // Text that ISO_DATE_TIME cannot parse throws DateTimeParseException, which ends the whole
        // sort.
        return comparator.compare(
            date1?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).toEpochSecond(ZoneOffset.UTC) },
            date2?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).toEpochSecond(ZoneOffset.UTC) }
        )
    }
}
