package com.dranotix.mobile.core.domain.usecase

import android.content.Context
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.core.domain.model.RecommendationRequest
import com.dranotix.mobile.core.domain.model.RecommendationType
import com.dranotix.mobile.core.domain.model.mapper.toParams
import com.dranotix.mobile.core.domain.respository.RecommendationRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for fetching event recommendations.
 *
 * Supports different recommendation types:
 * - TOP_SELLING: Trending events
 * - PERSONALIZED: Events based on user's favorite artists
 */
class RecommendationsUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getEventsByIdsUseCase: GetEventsByIdsUseCase,
    private val recommendationRepository: RecommendationRepository,
    private val favoriteSharedPreference: FavoriteSharedPreference
) {

    /**
     * Fetches top selling (trending) events.
     */
    suspend fun getTopSelling(): Result<List<DiscoveryEvent>> {
        val request = RecommendationRequest(
            type = RecommendationType.TOP_SELLING,
            artistId = favoriteSharedPreference.getAllArtists().toList()
        )
        return fetchRecommendations(request)
    }

    /**
     * Fetches personalized events based on user's favorite artists.
     */
    suspend fun getPersonalized(): Result<List<DiscoveryEvent>> {
        // Favorites are read at call time. An empty set still sends a PERSONALIZED request, with
        // no attraction IDs.
        val favoriteArtistIds = favoriteSharedPreference.getAllArtists().toList()
        val request = RecommendationRequest(
            type = RecommendationType.PERSONALIZED,
            artistId = favoriteArtistIds
        )
        return fetchRecommendations(request)
    }

    /**
     * Core fetch logic shared by both recommendation types.
     * Converts recommendation event IDs to full DiscoveryEvent objects.
     */
    private suspend fun fetchRecommendations(
        request: RecommendationRequest
    ): Result<List<DiscoveryEvent>> {
        return try {
            // toParams runs inside the try, so a failure while building the params becomes a
            // failed Result.
            val params = request.toParams(context)
            // A repository failure is passed through unchanged. On success,
            // getEventsByIdsUseCase's own Result is returned. toSet drops duplicate IDs and keeps
            // first-seen order, so three recommendations for events A, B, A ask for A and B.
            recommendationRepository.getRecommendedEvents(params).fold(
                onSuccess = { recommendationEvents ->
                    // Extract event IDs and fetch full event details
                    val eventIds = recommendationEvents.map { it.eventId }.toSet()
                    getEventsByIdsUseCase(eventIds)
                },
                onFailure = { error ->
                    Result.failure(error)
                }
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // Anything else thrown by toParams, the repository or the id lookup is returned as a
            // failure here.
            Result.failure(error)
        }
    }
}
