/*
 * Orders favorites UI items either by the start time of their active event or alphabetically by
 * entity name. Each call returns a new sorted list and leaves the input list as it is.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase

import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemNoDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.SortByType
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class SortFavoritesUseCase @Inject constructor() {

    fun sort(
        list: List<FavoriteEntityAndEventsItemUi>,
        sortBy: SortByType
    ): List<FavoriteEntityAndEventsItemUi> {
        return when (sortBy) {
            // Items without event data or without a start date map to null and are placed after
            // all dated items; since sortedWith is stable, they keep their input order among
            // themselves.
            SortByType.DATE -> list.sortedWith(
                compareBy(nullsLast(naturalOrder())) { sortByDate(it) }
            )
            SortByType.ALPHABETIC -> list.sortedWith { ui1, ui2 ->
                compareValues(sortByName(ui1), sortByName(ui2))
            }
        }
    }

    internal fun sortByDate(item: FavoriteEntityAndEventsItemUi): Long? {
        // The date is parsed as an ISO date-time and read as UTC epoch seconds; any offset in the
        // string is dropped by LocalDateTime, and an unparsable string throws.
        return (item as? FavoriteEntityAndEventsItemWithDataUi)?.activeDiscoveryEvent?.startDate?.let { dateStr ->
            LocalDateTime
                .parse(dateStr, DateTimeFormatter.ISO_DATE_TIME)
                .toEpochSecond(ZoneOffset.UTC)
        }
    }

    private fun sortByName(item: FavoriteEntityAndEventsItemUi): String? =
        when (item) {
            is FavoriteEntityAndEventsItemWithDataUi -> item.discoveryFavoriteEntity.name
            is FavoriteEntityAndEventsItemNoDataUi -> item.discoveryFavoriteEntity.name
            else -> null
        }
}
