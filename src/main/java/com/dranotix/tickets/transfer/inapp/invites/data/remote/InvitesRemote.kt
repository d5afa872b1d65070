package com.dranotix.tickets.transfer.inapp.invites.data.remote

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * Remote source of the transfer invites that were sent to the signed-in member.
 */
interface InvitesRemote {
    suspend fun fetchInvites(): List<InvitesDataModel>
}
