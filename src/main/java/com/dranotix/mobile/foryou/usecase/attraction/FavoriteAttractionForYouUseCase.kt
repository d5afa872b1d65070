package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Adds an attraction of the For You page to the user's favorites through the preference API. The
 * callback of the pair (if any) is told whether the add went through.
 */
class FavoriteAttractionForYouUseCase @Inject constructor(
    private val userFavorites: UserFavorites
) : SuspendUseCase<Pair<ForYouAttraction, ((Boolean, List<TrackingFavoritePushBatch>) -> Unit)?>, String>(
    Dispatchers.IO
) {
    override suspend fun execute(
        parameter: Pair<ForYouAttraction, ((Boolean, List<TrackingFavoritePushBatch>) -> Unit)?>
    ): Resource<String> {
        val (attraction, didAddToPreferenceAPI) = parameter
        return Resource.Success(
            userFavorites.addFavoriteToPreferenceAPI(attraction) { isAdded, batches ->
                didAddToPreferenceAPI?.invoke(isAdded, batches)
            }
        )
    }
}
