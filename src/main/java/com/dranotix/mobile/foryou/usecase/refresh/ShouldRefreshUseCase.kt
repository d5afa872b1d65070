/*
 * Chooses how much to refresh by comparing the incoming parameters with the location, last visit
 * time, market ID and favorite count kept in four local data sources from the previous call.
 * execute reads all four stored values first and then writes the new ones, so every call moves the
 * baseline forward whatever it returns. The checks then run in a fixed order, and the first that
 * holds returns COMPLETE. Only when none holds does an empty UI list give DATABASE; otherwise the
 * result is NONE. The base class is given Dispatchers.IO.
 */
package com.dranotix.mobile.foryou.usecase.refresh

import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSource
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSource
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSource
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class ShouldRefreshUseCase @Inject constructor(
    private val userLocationLocalDataSource: UserLocationLocalDataSource,
    private val lastVisitedLocalDataSource: UserLastVisitedLocalDataSource,
    private val lastMarketIDLocalDataSource: UserMarketLocalDataSource,
    private val lastFavoritesLocalDataSource: UserFavoritesLocalDataSource
) : SuspendUseCase<ShouldRefreshUseCaseParams, RefreshType>(Dispatchers.IO) {

    @Suppress("ReturnCount")
    override suspend fun execute(parameter: ShouldRefreshUseCaseParams): Resource<RefreshType> {
        // The reads must come before the saves below; if they were reversed, each comparison would
        // see the value just written and never detect a change.
        val lastLocation = getLastLocation()

        val lastVisited = getLastVisitedAtTime()

        val lastMarket = getLastMarketId()

        val lastFav = getLastFavoriteSize()

        // Saving happens before any early return, so a COMPLETE caused by an empty cache or a
        // login change still records the new state.
        saveLocation(parameter!!)

        saveLastVisited(parameter)

        saveMarketId(parameter)

        saveFavoriteSize(parameter)
        Timber.d("fav -> isCacheEmpty = ${parameter.isCacheEmpty}")
        Timber.d("fav -> hasLoginStateChanged = ${parameter.hasLoginStateChanged}")

        // An empty cache or a login change decides the result before any stored value is compared.
        if (parameter.isCacheEmpty) {
            return Resource.Success(RefreshType.COMPLETE)
        }

        if (parameter.hasLoginStateChanged)
            return Resource.Success(RefreshType.COMPLETE)

        if (hasLocationChanged(parameter, lastLocation))
            return Resource.Success(RefreshType.COMPLETE)

        if (hasMarketIdChanged(parameter, lastMarket))
            return Resource.Success(RefreshType.COMPLETE)

        if (hasFavoriteSizeChanged(parameter, lastFav))
            return Resource.Success(RefreshType.COMPLETE)

        if (hasBeenADaySinceLastVisit(parameter, lastVisited))
            return Resource.Success(RefreshType.COMPLETE)

        if (hasAnyEventExpired(parameter))
            return Resource.Success(RefreshType.COMPLETE)

        // Reached only when every check above fails, so an empty UI list on its own asks for
        // DATABASE rather than COMPLETE.
        if (parameter.isUIListEmpty)
            return Resource.Success(RefreshType.DATABASE)

        return Resource.Success(RefreshType.NONE)
    }

    /**
     * Plain String inequality, so any difference in case or spacing counts as a new location.
     */
    private fun hasLocationChanged(parameter: ShouldRefreshUseCaseParams, lastLocation: String): Boolean {
        Timber.d("fav -> lastLocation = $lastLocation")
        Timber.d("fav -> parameter.userLocation = ${parameter.userLocation}")
        return lastLocation != parameter.userLocation
    }

    private fun hasFavoriteSizeChanged(parameter: ShouldRefreshUseCaseParams, lastFav: Int): Boolean {
        Timber.d("fav -> lastLocation = $lastFav")
        Timber.d("fav -> parameter.userLocation = ${parameter.favoriteSize}")
        return lastFav != parameter.favoriteSize
    }

    /**
     * Integer division truncates to whole hours: 23h59m gives 23 and false, while 24h gives 24 and
     * true; a lastVisited after currentDate gives a negative diff and false.
     */
    private fun hasBeenADaySinceLastVisit(parameter: ShouldRefreshUseCaseParams, lastVisited: Date): Boolean {
        val diff = parameter.currentDate.time - lastVisited.time
        val hourDifference = diff / (60 * 60 * 1000)
        Timber.d("fav -> currentDate = ${parameter.currentDate}")
        Timber.d("fav -> lastVisited = $lastVisited")
        Timber.d("fav -> hourDifference = $hourDifference")
        return hourDifference >= 24
    }

    private fun hasAnyEventExpired(parameter: ShouldRefreshUseCaseParams): Boolean {
        // An event has expired only when currentDate is strictly after its eventDateTime; a null
        // time never counts, and an empty list gives false.
        val toReturn = parameter.forYouEventList.any { event ->
            event.eventDateTime?.let {
                val isAfter = parameter.currentDate.after(it)
                isAfter
            } ?: false
        }
        Timber.d("fav -> hasAnyEventExpired = $toReturn")
        return toReturn
    }

    private fun hasMarketIdChanged(parameter: ShouldRefreshUseCaseParams, lastMarket: Int): Boolean {
        Timber.d("fav -> lastMarket = $lastMarket")
        Timber.d("fav -> parameter.marketID = ${parameter.marketID}")
        return lastMarket != parameter.marketID
    }

    private suspend fun saveLocation(parameter: ShouldRefreshUseCaseParams) {
        userLocationLocalDataSource.setUserLocation(parameter.userLocation)
    }

    private suspend fun getLastLocation(): String {
        return userLocationLocalDataSource.getUserLocation()
    }

    /**
     * Stores currentDate, which the next call reads back as lastVisited for the 24-hour check.
     */
    private suspend fun saveLastVisited(parameter: ShouldRefreshUseCaseParams) {
        lastVisitedLocalDataSource.saveCurrentVisitedTime(parameter.currentDate)
    }

    private suspend fun getLastVisitedAtTime(): Date {
        return lastVisitedLocalDataSource.getUserLastVisitedTime()
    }

    private suspend fun getLastMarketId(): Int {
        return lastMarketIDLocalDataSource.getUserMarketID()
    }

    private suspend fun saveFavoriteSize(parameter: ShouldRefreshUseCaseParams) {
        lastFavoritesLocalDataSource.setUserFavoriteSize(parameter.favoriteSize)
    }

    private suspend fun getLastFavoriteSize(): Int {
        return lastFavoritesLocalDataSource.getUserFavoriteSize()
    }

    private suspend fun saveMarketId(parameter: ShouldRefreshUseCaseParams) {
        lastMarketIDLocalDataSource.setUserMarketID(parameter.marketID)
    }
}
