package com.dranotix.tickets.transfer.inapp.invites.remote.mapper

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InviteResponse

/**
 * Maps the invites body to data models; invites without an id are dropped.
 */
fun List<InviteResponse>.mapToData(): List<InvitesDataModel> = mapNotNull { invite ->
    invite.id?.let { id ->
        InvitesDataModel(
            id = id,
            status = invite.status,
            note = invite.note,
            source = invite.source,
            orderId = invite.orderId,
            senderFirstName = invite.sender?.firstName,
            senderLastName = invite.sender?.lastName,
            senderEmail = invite.sender?.email,
            eventId = invite.event?.eventId,
            eventName = invite.event?.name,
            ticketCount = invite.event?.ticketCount
        )
    }
}
