/*
 * Adds one favorite to the local data source and reports success. It hands Dispatchers.IO to the
 * SuspendUseCase base and makes no remote call.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class InsertUserFavoriteUseCase @Inject constructor(
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource
) : SuspendUseCase<ForYouFavorite, Unit>(Dispatchers.IO) {
    override suspend fun execute(parameter: ForYouFavorite): Resource<Unit> {
        Timber.i("XXX-InsertUserFavoriteUseCase invoked")
        userFavoriteLocalDataSource.insertFavorite(parameter)
        // Success is returned only once insertFavorite returns. An exception from it is not caught
        // here and propagates out of execute.
        return Resource.Success(Unit)
    }
}
