/*
 * Marks a given attraction as a favorite and no longer similar, running on the IO dispatcher.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class UpdateAttractionForYouUseCase @Inject constructor(
    private val similarAttractions: SimilarAttractions
): SuspendUseCase<ForYouAttraction, Unit>(Dispatchers.IO) {
    override suspend fun execute(parameter: ForYouAttraction): Resource<Unit> {
        similarAttractions.updateAttraction(
            attraction = parameter,
            isFavorite = true,
            isSimilar = false,
        )
        // Success is returned unconditionally once the update call completes without throwing.
        return Resource.Success(Unit)
    }
}
