/*
 * Network contract for pending assigns: list them, fetch one assign's details, and accept an
 * assign. The last two take isArchtics.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import retrofit2.Response

internal interface PendingAssignRemoteDataSource {

    suspend fun getPendingAssigns(): List<ApiPendingAssign>

    suspend fun fetchPendingAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): ApiPendingAssignDetails

    /**
     * assignId comes before eventId here, the reverse of fetchPendingAssignDetails. Returning the
     * raw Response leaves status checks to the caller.
     */
    suspend fun acceptAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String
    ): Response<Unit>
}
