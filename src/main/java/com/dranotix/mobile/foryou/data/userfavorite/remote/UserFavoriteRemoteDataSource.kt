/*
 * Fetches the user's favorites from the server and adds one; adding returns a String and also
 * reports a Boolean and a list of tracking batches through a callback.
 */
package com.dranotix.mobile.foryou.data.userfavorite.remote

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.datamodel.UserItem

interface UserFavoriteRemoteDataSource {
    suspend fun getUserFavorites(): List<UserItem>

    suspend fun addUserFavorite(
        favoriteAttraction: ForYouAttraction,
        didAddToPreferenceAPI: (Boolean, List<TrackingFavoritePushBatch>) -> Unit
    ): String
}
