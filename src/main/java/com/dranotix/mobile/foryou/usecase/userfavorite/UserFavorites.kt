/*
 * Bridges remote and local favorite storage. getData fetches the user's favorites from the remote
 * source and maps them to ForYouFavorite, saveData replaces the local set with a given list, and
 * deleteData wipes it. getData may return null while saveData takes a non-null list, so a null
 * result must be handled before saving. addFavoriteToPreferenceAPI forwards an attraction and a
 * callback to the remote source and returns its String.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import javax.inject.Inject
import timber.log.Timber

class UserFavorites @Inject constructor(
    private val userFavoriteRemoteDataSource: UserFavoriteRemoteDataSource,
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource,
    private val forYouFavoriteMapper: ForYouFavoriteMapper
) {
    suspend fun deleteData() {
        userFavoriteLocalDataSource.deleteAllFavorites()
    }

    suspend fun getData(): List<ForYouFavorite>? {
        val userItemList = userFavoriteRemoteDataSource.getUserFavorites()
        Timber.i("XXX-UserFavorites getData called userItemList: $userItemList")
        // The raw remote list is logged before mapping. Whether the result is null depends on
        // mapFromUserItemList.
        return forYouFavoriteMapper.mapFromUserItemList(userItemList)
    }


    suspend fun getLocalData(): List<ForYouFavorite> {
        return userFavoriteLocalDataSource.getFavorites()
    }

    suspend fun saveData(favoriteList: List<ForYouFavorite>) {
        Timber.i("XXX-UserFavorites saveData called favoriteList: $favoriteList")
        // This goes through clearAndInsertFavorites in a single call rather than inserting item by
        // item.
        userFavoriteLocalDataSource.clearAndInsertFavorites(favoriteList)

    }

    suspend fun addFavoriteToPreferenceAPI(
        favoriteAttraction: ForYouAttraction,
        didAddToPreferenceAPI: (Boolean, List<TrackingFavoritePushBatch>) -> Unit
    ): String {
        // The callback is passed through unchanged, so when it runs and with what values is up to
        // the remote data source.
        return userFavoriteRemoteDataSource.addUserFavorite(
            favoriteAttraction,
            didAddToPreferenceAPI
        )
    }
}
