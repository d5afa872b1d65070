/*
 * Splits a team tab's favorites into up to three sections and flattens them into one display list.
 * Items with events are divided by isNear. Far ones are rebuilt with a total taken from the
 * per-country count map, and they are kept only if they have events outside the current market.
 * Items without events form the off-season group. Each non-empty group is sorted by the injected
 * use case and emitted as a header followed by one list item.
 */
package com.dranotix.mobile.android.library.ui.favorites.mapper

import android.location.Location

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain.*
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount
import com.dranotix.mobile.android.library.ui.favorites.db.totalEvents
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndInternationalEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.SortByType
import com.dranotix.mobile.android.library.ui.favorites.details.TabSortOptions
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.SortFavoritesUseCase
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementHeaderItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementListItemUi
import com.dranotix.mobile.android.library.ui.favorites.util.isNear

import javax.inject.Inject

class TeamsTabMapper @Inject constructor(
    private val sortFavoritesUseCase: SortFavoritesUseCase
) {

    /**
     * Takes a count map and a market beyond the FavoritesTabMapper signature, so this class does
     * not implement that interface. The result holds 0, 2, 4 or 6 entries. For example, 0 near, 2
     * far with foreign events and 1 without events gives [not-your-area header, list of 2,
     * off-season header, list of 1].
     */
    fun map(
        items: List<FavoriteEntityAndEventsItemUi>,
        sortType: SortByType,
        currentLocation: Location?,
        maxDistanceInKilometers: Float,
        upcomingEventCount: Map<String, UpcomingCountryEventCount>,
        currentMarket: TMMarketDomain
    ): List<FavoritesManagementItemUi> {
        val inSeasonNearHeader = TabSortOptions.Teams.InSeasonNear()
        val inSeasonNotYourAreaHeader = TabSortOptions.Teams.InSeasonNotYourArea()
        val offSeasonHeader = TabSortOptions.Teams.OffSeason()

        val list = mutableListOf<FavoritesManagementItemUi>()

        // In-season near and far share the hasEvents test and split on the same isNear predicate,
        // so each item with events is tried for exactly one of them.
        val inSeasonNear = items
            .filter { it.hasEvents() && it.isNear(currentLocation, maxDistanceInKilometers) }

        val inSeasonNotYourArea = items
            .filter { it.hasEvents() && !it.isNear(currentLocation, maxDistanceInKilometers) }
            .map {
                // This cast cannot fail: the filter above keeps only items for which the local
                // hasEvents, an is-check on this very type, returned true.
                val favorite = (it as FavoriteEntityAndEventsItemWithDataUi)
                // The lookup yields null when the map has no entry for this ID, and totalEvents
                // receives that nullable value.
                val events = upcomingEventCount[favorite.discoveryFavoriteEntity.discoveryID]
                FavoriteEntityAndInternationalEventsItemWithDataUi(
                    discoveryFavoriteEntity = favorite.discoveryFavoriteEntity,
                    totalEvents = events.totalEvents()
                )
            }
            .filter {
                // A far item whose ID has no entry in the map, or whose only positive count is in
                // the current market, fails this test and appears in no section of the result.
                it.discoveryFavoriteEntity.hasInternationalEvents(
                    upcomingEventCount, currentMarket
                )
            }

        val offSeason = items.filter { !it.hasEvents() }

        // The order of these calls fixes the section order: in season near, then in season
        // elsewhere, then off season.
        addGroup(list = list, header = inSeasonNearHeader, groupItems = inSeasonNear, sortType = sortType)
        addGroup(list = list, header = inSeasonNotYourAreaHeader, groupItems = inSeasonNotYourArea, sortType = sortType)
        addGroup(list = list, header = offSeasonHeader, groupItems = offSeason, sortType = sortType)

        return list
    }

    private fun addGroup(
        list: MutableList<FavoritesManagementItemUi>,
        header: TabSortOptions.Teams,
        groupItems: List<FavoriteEntityAndEventsItemUi>,
        sortType: SortByType
    ) {
        // An empty group adds nothing, not even its header, so a header is never shown without
        // rows.
        if (groupItems.isNotEmpty()) {
            list.add(FavoritesManagementHeaderItemUi(tabSortOptions = header))
            // ArrayList copies the sorted result, so the whole group travels inside a single list
            // item.
            list.add(
                FavoritesManagementListItemUi(
                    items = ArrayList(
                        sortFavoritesUseCase.sort(groupItems, sortType)
                    )
                )
            )
        }
    }

    /**
     * An item counts as having events exactly when it is the with-data subclass. This is the same
     * type that map casts to, which guarantees that cast succeeds.
     */
    private fun FavoriteEntityAndEventsItemUi.hasEvents(): Boolean {
        return this is FavoriteEntityAndEventsItemWithDataUi
    }

    // True when the entity has upcoming events in any market other than the current one.
    private fun DiscoveryFavoriteEntity.hasInternationalEvents(
        upcomingEventCount: Map<String, UpcomingCountryEventCount>,
        currentMarket: TMMarketDomain
    ): Boolean {
        // This is an OR of one clause per country count, where each clause needs a positive count
        // and a current market other than that country. Example: ukEventCount 2 with all others 0
        // gives false for market UK and true for market DE. If currentMarket equals none of the 21
        // compared values, any positive count gives true.
        upcomingEventCount[this.discoveryID]?.let { eventCount ->
            return (eventCount.usEventCount > 0 && currentMarket != US) ||
                    (eventCount.ukEventCount > 0 && currentMarket != UK) ||
                    (eventCount.caEventCount > 0 && currentMarket != CA) ||
                    (eventCount.ieEventCount > 0 && currentMarket != IE) ||
                    (eventCount.auEventCount > 0 && currentMarket != AU) ||
                    (eventCount.nzEventCount > 0 && currentMarket != NZ) ||
                    (eventCount.mxEventCount > 0 && currentMarket != MX) ||
                    (eventCount.beEventCount > 0 && currentMarket != BE) ||
                    (eventCount.czEventCount > 0 && currentMarket != CZ) ||
                    (eventCount.dkEventCount > 0 && currentMarket != DK) ||
                    (eventCount.deEventCount > 0 && currentMarket != DE) ||
                    (eventCount.esEventCount > 0 && currentMarket != ES) ||
                    (eventCount.nlEventCount > 0 && currentMarket != NL) ||
                    (eventCount.noEventCount > 0 && currentMarket != NO) ||
                    (eventCount.atEventCount > 0 && currentMarket != AT) ||
                    (eventCount.plEventCount > 0 && currentMarket != PL) ||
                    (eventCount.zaEventCount > 0 && currentMarket != ZA) ||
                    (eventCount.fiEventCount > 0 && currentMarket != FI) ||
                    (eventCount.seEventCount > 0 && currentMarket != SE) ||
                    (eventCount.chEventCount > 0 && currentMarket != CH) ||
                    (eventCount.aeEventCount > 0 && currentMarket != AE)
        }

        // Reached only when the map has no entry for this ID, since the let block otherwise
        // returns from the function.
        return false
    }
}
