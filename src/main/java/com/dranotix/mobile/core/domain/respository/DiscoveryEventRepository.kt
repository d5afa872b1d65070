/*
 * Declares suspend event lookups from an EventRequest, one general and one for presales, each
 * returning a Result that wraps the event list or a failure.
 */
package com.dranotix.mobile.core.domain.respository

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.core.domain.model.EventRequest

interface DiscoveryEventRepository {
    suspend fun getEvents(params: EventRequest): Result<List<DiscoveryEvent>>
    suspend fun getPresaleEvents(params: EventRequest): Result<List<DiscoveryEvent>>
}
