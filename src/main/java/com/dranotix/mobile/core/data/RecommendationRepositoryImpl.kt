/*
 * Fetches event and artist recommendations from one of two injected API services and returns them
 * as domain lists wrapped in a Result. Both public methods pass a mapping lambda to a shared
 * fetcher. The fetcher runs on the IO dispatcher, picks the service from the stored country and
 * makes the call. It also reads the recommendation type echoed back in the response's request
 * block, and the lambda uses that type to choose which recommendation group to convert.
 */
package com.dranotix.mobile.core.data

import android.content.Context
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.core.data.model.RecommendationResponse
import com.dranotix.mobile.core.data.model.mapDomainToDataParams
import com.dranotix.mobile.core.data.remote.RecommendationApiService
import com.dranotix.mobile.core.domain.model.ArtistDetail
import com.dranotix.mobile.core.domain.model.EventDetail
import com.dranotix.mobile.core.domain.model.RecommendationParams
import com.dranotix.mobile.core.domain.model.RecommendationType
import com.dranotix.mobile.core.domain.respository.RecommendationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Locale

class RecommendationRepositoryImpl(
    private val context: Context,
    private val ursaApiService: RecommendationApiService,
    private val ursa2ApiService: RecommendationApiService,
    private val ioDispatcher: CoroutineDispatcher
) : RecommendationRepository {

    /**
     * Any failure during the call or the mapping comes back as a failed Result, while a missing or
     * unmatched type yields a successful empty list.
     */
    override suspend fun getRecommendedEvents(params: RecommendationParams): Result<List<EventDetail>> {
        return fetchRecommendations(params) { response, type ->
            when (type) {
                RecommendationType.TOP_SELLING -> response.topsellingRecommendations?.toDomainEvents() ?: emptyList()
                RecommendationType.PERSONALIZED -> {
                    val personalised = response.personalizedRecommendations?.toDomainEvents() ?: emptyList()
                    // With backfill set, top-selling events are appended after the personalised
                    // ones. For example, 3 personalised plus 2 top-selling give 5 events,
                    // personalised first. Artists that have no events add nothing.
                    if(response.request?.backfill == true) {
                        personalised + (response.topsellingRecommendations?.toDomainEvents() ?: emptyList())
                    } else {
                        personalised
                    }
                }
                RecommendationType.SIMILAR -> response.similarArtistsRecommendations?.toDomainEvents() ?: emptyList()
                RecommendationType.HOT_RIGHT_NOW -> {
                    val hotRightNow = response.hotRightNowRecommendations?.toDomainEvents()
                    hotRightNow?: emptyList()
                }
                RecommendationType.HAPPENING_SOON -> {
                    val happeningSoon = response.happeningSoonRecommendations?.toDomainEvents()
                    happeningSoon?: emptyList()
                }
                else -> emptyList()
            }
        }
    }

    /**
     * Uses the same type-to-group selection as the event variant, but keeps each artist whole
     * instead of reducing it to its first event.
     */
    override suspend fun getRecommendedArtists(params: RecommendationParams): Result<List<ArtistDetail>> {
        return fetchRecommendations(params) { response, type ->
            when (type) {
                RecommendationType.TOP_SELLING -> response.topsellingRecommendations?.toDomainArtist() ?: emptyList()
                RecommendationType.PERSONALIZED -> {
                    val personalised = response.personalizedRecommendations?.toDomainArtist() ?: emptyList()
                    if (response.request?.backfill == true) {
                        personalised + (response.topsellingRecommendations?.toDomainArtist() ?: emptyList())
                    } else {
                        personalised
                    }
                }
                RecommendationType.SIMILAR -> response.similarArtistsRecommendations?.toDomainArtist() ?: emptyList()
                RecommendationType.HOT_RIGHT_NOW -> {
                    response.hotRightNowRecommendations?.toDomainArtist() ?: emptyList()
                }
                RecommendationType.HAPPENING_SOON -> {
                    response.happeningSoonRecommendations?.toDomainArtist() ?: emptyList()
                }
                else -> emptyList()
            }
        }
    }

    private suspend fun <T> fetchRecommendations(
        params: RecommendationParams,
        mapResponse: (RecommendationResponse, RecommendationType?) -> List<T>
    ): Result<List<T>> = withContext(ioDispatcher) {
        // An exception from parameter mapping, the network call or the mapping lambda becomes
        // Result.failure instead of propagating to the caller.
        runCatching {
            val dataParams = mapDomainToDataParams(params)
            val service = if (shouldUseUrsa2Endpoint()) ursa2ApiService else ursaApiService
            val response = service.getRecommendations(dataParams)

            // The echoed type is uppercased before lookup. If the request block or its type field
            // is absent, type stays null and the lambda's else branch returns an empty list.
            val recommendationId = response.request?.recommendationsType?.uppercase()
            val type = recommendationId?.let { RecommendationType.fromValue(it) }

            mapResponse(response, type)
        }
    }

    /**
     * Country codes are lowercased before comparison, so "AU" and "nz" both select the second
     * service, and every other country uses the first.
     */
    private fun shouldUseUrsa2Endpoint(): Boolean {
        val globalCountry = UserPreference.getGlobalCountry(context)
        return globalCountry.lowercase(Locale.getDefault()) in setOf(
            "au",
            "nz"
        )
    }
}
