/*
 * Declares the suspending remote calls to list pending invites, to load one invite's details, and
 * to accept an invite.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.eventlist.EventSource

internal interface PendingInviteRemoteDataSource {

    suspend fun fetchPendingInvites(): List<ApiPendingInvite>

    suspend fun fetchPendingInviteDetails(
        eventId: String,
        inviteId: String,
        source: EventSource,
    ): ApiPendingInviteDetails

    suspend fun acceptPendingInvite(
        inviteId: String,
        eventId: String,
        orderId: String,
        source: EventSource,
    ): AcceptInviteResponse
}
