/*
 * Declares suspend lookups of recommended events and recommended artists, both taking the same
 * RecommendationParams, such as those built by toParams, and each returning a Result.
 */
package com.dranotix.mobile.core.domain.respository

import com.dranotix.mobile.core.domain.model.ArtistDetail
import com.dranotix.mobile.core.domain.model.EventDetail
import com.dranotix.mobile.core.domain.model.RecommendationParams

interface RecommendationRepository{

    suspend fun getRecommendedEvents(params: RecommendationParams): Result<List<EventDetail>>
    suspend fun getRecommendedArtists(params: RecommendationParams): Result<List<ArtistDetail>>
}
