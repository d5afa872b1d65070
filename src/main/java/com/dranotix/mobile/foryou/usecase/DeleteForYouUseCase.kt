/*
 * Calls deleteData on seven For You data sources, one after another and in a fixed order, logging
 * each step first. It then reports success. The class extends SuspendUseCase and hands
 * Dispatchers.IO to that base class. The caller supplies Unit as the parameter, and the result
 * carries no data beyond whether the run succeeded.
 */
package com.dranotix.mobile.foryou.usecase

import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.discoveryapi.usecase.Resource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

class DeleteForYouUseCase @Inject constructor(
    private val userFavorites: UserFavorites,
    private val favoriteAttractions: FavoriteAttractions,
    private val similarAttractions: SimilarAttractions,
    private val upcomingEventsByPopularSubGenre: UpcomingEventsByPopularSubGenre,
    private val eventsFromFavoriteAndSimilarAttractions: EventsFromFavoriteAndSimilarAttractions,
    private val userFavoriteEvents: UserFavoriteEvents,
    private val eventUpcomingSales: EventUpcomingSales
) : SuspendUseCase<Unit, Unit>(Dispatchers.IO) {

    /**
     * The parameter is ignored. The calls run strictly in sequence with no try/catch, so if any
     * deleteData throws, the sources after it are left untouched and no Success is returned. For
     * example, a failure in similarAttractions leaves the four event sources below it as they
     * were.
     */
    override suspend fun execute(parameter: Unit): Resource<Unit> {
        Timber.d("fav -> executing Delete User Favorites")
        userFavorites.deleteData()

        Timber.d("fav -> executing Delete Favorite Attractions")
        favoriteAttractions.deleteData()

        Timber.d("fav -> executing Delete Similar Attractions")
        similarAttractions.deleteData()

        Timber.d("fav -> executing Delete Upcoming Events By Popular SubGenre")
        upcomingEventsByPopularSubGenre.deleteData()

        Timber.d("fav -> executing Delete Events From Favorite And Similar Attractions")
        eventsFromFavoriteAndSimilarAttractions.deleteData()

        Timber.d("fav -> executing Delete User Favorite Events")
        userFavoriteEvents.deleteData()

        Timber.d("fav -> executing Delete Event Upcoming Sales")
        eventUpcomingSales.deleteData()

        // Nothing returned by the deleteData calls is checked, so Success only means that every
        // call finished without throwing.
        return Resource.Success(Unit)
    }
}
