/*
 * Declares one suspend lookup of venues by an optional set of venue ids, returned as a Result.
 */
package com.dranotix.mobile.core.domain.respository

import com.dranotix.discoveryapi.models.DiscoveryVenue

interface DiscoveryVenueRepository {
    suspend fun getVenueList(venueIds: Set<String>?): Result<List<DiscoveryVenue>>
}
