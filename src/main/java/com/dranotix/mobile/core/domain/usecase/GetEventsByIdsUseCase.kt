/*
 * Fetches discovery events for optional sets of event, attraction and venue ids through
 * DiscoveryEventRepository, adding the current market language and the default location's market
 * id to the request, and caps the returned list at maxItem.
 */
package com.dranotix.mobile.core.domain.usecase

import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.mobile.core.domain.model.EventRequest
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import javax.inject.Inject

class GetEventsByIdsUseCase @Inject constructor(
    private val discoveryEventRepository: DiscoveryEventRepository
) {
    /**
     * Null id sets stay null in the request, and maxItem sets both the requested page size and the
     * final cap, defaulting to 7.
     */
    suspend operator fun invoke(
        eventIds: Set<String>? = null,
        attractionIds: Set<String>? = null,
        venueIds: Set<String>? = null,
        maxItem: Int = 7
    ): Result<List<DiscoveryEvent>> =
        runCatching {
            val locale = LocaleUtils.getCurrentLanguage(getCurrentMarketDomain())
            val defaultLocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
            val result = discoveryEventRepository.getEvents(
                EventRequest(
                    attractionIds = attractionIds?.toList(),
                    venueIds = venueIds?.toList(),
                    eventIds = eventIds?.toList(),
                    locale = locale,
                    marketID = defaultLocationMarketModel.marketId,
                    pageSize = maxItem
                )
            )
            // An exception from the lookups or the repository call is caught by the outer
            // runCatching and returned as a failure; a failed repository result passes through
            // unchanged, and a successful list is cut to its first maxItem items, so ten events
            // with maxItem 7 give seven.
            if (result.isSuccess) {
                runCatching {
                    result.getOrThrow().take(maxItem)
                }
            } else {
                result
            }
        }.getOrElse { error ->
            Result.failure(error)
        }
}
