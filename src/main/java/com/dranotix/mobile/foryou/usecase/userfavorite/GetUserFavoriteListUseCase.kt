/*
 * Reads the stored favorites from the local data source and wraps the list in Resource.Success. It
 * takes Unit as its parameter and hands Dispatchers.IO to the SuspendUseCase base.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class GetUserFavoriteListUseCase @Inject constructor(
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource
) : SuspendUseCase<Unit, List<ForYouFavorite>>(Dispatchers.IO) {
    override suspend fun execute(parameter: Unit): Resource<List<ForYouFavorite>> {
        // An empty list still yields Success. No error Resource is built here.
        return Resource.Success(userFavoriteLocalDataSource.getFavorites())
    }
}
