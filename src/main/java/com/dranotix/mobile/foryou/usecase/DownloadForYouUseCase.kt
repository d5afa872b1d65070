/*
 * Builds the For You content in one pass: it loads the user's favorites, using the local cache
 * when the remote result is null or empty, and splits them into attraction ids and event ids. It
 * then settles the locale, market id and country code and fetches the favorite attraction details.
 * Those details feed the similar-attraction, popular sub-genre, attraction-event, favorite-event
 * and upcoming-sales queries, and the combined favorite ids go to all of them except the favorite
 * attraction query. Every fetch finishes before anything but the favorites list is saved, and a
 * null result is skipped when saving.
 */
package com.dranotix.mobile.foryou.usecase

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.mobile.foryou.usecase.attraction.AttractionIdMapper
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.usecase.event.EventIdMapper
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.mobile.locationmanager.MarketLocationManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Takes no input and returns a Resource with no payload; the constructor hands Dispatchers.IO to
 * SuspendUseCase.
 */
class DownloadForYouUseCase @Inject constructor(
    private val userFavorites: UserFavorites,
    private val favoriteAttractions: FavoriteAttractions,
    private val similarAttractions: SimilarAttractions,
    private val upcomingEventsByPopularSubGenre: UpcomingEventsByPopularSubGenre,
    private val eventsFromFavoriteAndSimilarAttractions: EventsFromFavoriteAndSimilarAttractions,
    private val userFavoriteEvents: UserFavoriteEvents,
    private val eventUpcomingSales: EventUpcomingSales,
    private val attractionIdMapper: AttractionIdMapper,
    private val eventIdMapper: EventIdMapper
) : SuspendUseCase<Unit, Unit>(Dispatchers.IO) {
    @Suppress("CyclomaticComplexMethod")
    override suspend fun execute(parameter: Unit): Resource<Unit> {
        FavoritesUtil.queryUserFavorites(null, null)
        Timber.d("XXX-fav -> DownloadForYouUseCase execute")

        var forYouFavoriteList = userFavorites.getData()
        Timber.d("XXX-fav -> forYouFavoriteList: $forYouFavoriteList")
        // The local cache is read only when the remote list is null or empty.
        if (forYouFavoriteList.isNullOrEmpty()) {
            forYouFavoriteList = userFavorites.getLocalData()
            Timber.d("XXX-fav -> remote empty, local cache fallback: $forYouFavoriteList")
        }
        // When both the remote list and the cache are null or empty, the call ends with an Error
        // and saves nothing.
        if (forYouFavoriteList.isNullOrEmpty()) return Resource.Error(Exception("Empty Response"))
        // The list is saved even when it came from the cache, so the cache is rewritten with its
        // own contents.
        userFavorites.saveData(forYouFavoriteList)

        val favAttractionIds = forYouFavoriteList.run { attractionIdMapper.fromFavoriteList(this) }
        val favEventIds = forYouFavoriteList.run { eventIdMapper.fromFavoriteList(this) }
        // The combined ids go to the similar-attraction query and every event query below.
        val totalFavIds = favAttractionIds + favEventIds

        var locale = SharedToolkit.getLocale()
        Timber.d("XXX-fav -> DownloadForYouUseCase locale = $locale")
        val appContext = SharedToolkit.getApplicationContext()
        val countryModel = MarketLocationManager.getCountry(appContext)
        Timber.d("XXX-fav -> country: $countryModel")
        // Only "en-gb" is changed: with country "UK" it stays "en-gb", and with any other country,
        // such as "US", it becomes "en-us". Every other locale is used as given.
        if (locale == "en-gb" && countryModel != "UK") {
            locale = "en-us"
            Timber.d("XXX-fav -> DownloadForYouUseCase locale changed to = $locale")
        }

        val currentMarketId = MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext())
        val countryCode = SharedToolkit.getCountryCode()
        Timber.d("XXX-fav -> marketId: $currentMarketId, countryCode: $countryCode")

        Timber.d("XXX-fav -> fav artist size = ${favAttractionIds.size}")
        Timber.d("XXX-fav -> fav event size = ${favEventIds.size}")

        // Data processing
        val favoriteAttractionsList = favoriteAttractions.getData(favAttractionIds, locale)
        Timber.d("XXX-fav -> fav artist details size = ${favoriteAttractionsList?.size}")
        Timber.d("XXX-fav -> fav artist details = $favoriteAttractionsList")

        // Without favorite attraction details, the similar and popular sub-genre lists stay null
        // and are not saved.
        val similarAttractionsList = favoriteAttractionsList?.let {
            similarAttractions.getData(it, locale, totalFavIds)
        }
        Timber.d("XXX-fav -> similar artist details size = ${similarAttractionsList?.size}")

        val similarAttractionsIds = similarAttractionsList?.run { attractionIdMapper.fromAttractionList(this) }
        Timber.d("XXX-fav -> similar artist id size = ${similarAttractionsIds?.size}")

        val upcomingEventsByPopular = favoriteAttractionsList?.let {
            upcomingEventsByPopularSubGenre.getData(
                it,
                totalFavIds,
                locale,
                currentMarketId
            )
        }
        Timber.d("XXX-fav -> upcoming events by popular size = ${upcomingEventsByPopular?.size}")

        // The attraction ids are the favorite ids plus the similar ones, or only the favorite ids
        // when the similar list is null.
        val eventsFromAllAttractions = eventsFromFavoriteAndSimilarAttractions.getData(
            favAttractionIds + (similarAttractionsIds ?: emptyList()),
            totalFavIds,
            favoriteAttractionsList,
            locale,
            currentMarketId
        )
        Timber.d("XXX-fav -> events from fav size = ${eventsFromAllAttractions?.size}")

        val favoriteEventsList = userFavoriteEvents.getData(favEventIds, totalFavIds, favoriteAttractionsList)
        Timber.d("XXX-fav -> fav events size = ${favoriteEventsList?.size}")

        // countryCode must be non-null here, or the !! throws before any list below is saved.
        val upcomingSalesList = eventUpcomingSales.getData(
            favAttractionIds + (similarAttractionsIds ?: emptyList()),
            totalFavIds,
            favoriteAttractionsList,
            locale,
            countryCode!!
        )
        // The saves below start only after every fetch has returned, so a fetch that throws leaves
        // none of these lists saved.
        Timber.d("XXX-fav -> upcoming sales size = ${upcomingSalesList?.size}")

        // Data save
        favoriteAttractionsList?.let { favoriteAttractions.saveData(it) }
        similarAttractionsList?.let { similarAttractions.saveData(it) }
        upcomingEventsByPopular?.let { upcomingEventsByPopularSubGenre.saveData(it) }
        eventsFromAllAttractions?.let { eventsFromFavoriteAndSimilarAttractions.saveData(it) }
        favoriteEventsList?.let { userFavoriteEvents.saveData(it) }
        upcomingSalesList?.let { eventUpcomingSales.saveData(it) }
        // Success is returned even when every fetched list was null and nothing beyond the
        // favorites list was saved.
        return Resource.Success(Unit)
    }
}
