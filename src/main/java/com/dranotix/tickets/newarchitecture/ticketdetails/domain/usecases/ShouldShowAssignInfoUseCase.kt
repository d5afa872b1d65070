/*
 * Decides whether to show assign info for a ticket, from the current user's point of view as
 * reported by PSDKBridge. The ticket is first mapped to a Receiver or Sender type. Then isOwner
 * checks the current user against that type's owner or assignee. Only after that is the dependant
 * flag read.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket

import org.koin.core.annotation.Factory

@Factory
class ShouldShowAssignInfoUseCase(
    private val psdkBridge: PSDKBridge,
) {

    /**
     * The result has three values: null when the user is not the owner, otherwise true only for a
     * dependant ticket.
     */
    operator fun invoke(assignTicket: AssignTicket): Boolean? {
        val currentUser = psdkBridge.currentUser
        val ticketType = assignTicket.toAssignTicketType(currentUser)
        val isOwner = ticketType.isOwner(currentUser)

        if (!isOwner) return null

        // Both AssignEntity.Type subtypes reach this point, so the result equals the type's
        // isDependant.
        val isReceiver = ticketType is AssignEntity.Type.Receiver && ticketType.isDependant
        val isSender = ticketType is AssignEntity.Type.Sender && ticketType.isDependant
        return isReceiver || isSender
    }

    private fun AssignEntity.Type.isOwner(currentUser: CurrentUser): Boolean {
        return when (this) {
            is AssignEntity.Type.Receiver -> {
                owner.email.isEqualsTo(currentUser.email)
                        || owner.phone.isEqualsTo(currentUser.phone)
            }

            is AssignEntity.Type.Sender -> {
                // "SELF" tickets count as owned without checking contact details.
                assignType == "SELF"
                        || assignee.email.isEqualsTo(currentUser.email)
                        || assignee.phone.isEqualsTo(currentUser.phone)
            }
        }
    }

    private fun AssignTicket.toAssignTicketType(currentUser: CurrentUser): AssignEntity.Type {
        val isRecipient =
            recipient?.email.isEqualsTo(currentUser.email) ||
                    recipient?.phone.isEqualsTo(currentUser.phone)
        // isSelf is true only for a non-null assignType other than "SELF".
        val isSelf = assignType != null && assignType != "SELF"
        // The local copy lets sender be smart-cast to non-null in the first branch.
        val sender = sender
        return when {
            // Branches are tried in order, so a present sender always wins, even if the user is
            // also the recipient.
            sender != null -> {
                AssignEntity.Type.Receiver(
                    owner = AssignEntity.Person(
                        sender.firstName,
                        sender.lastName,
                        sender.email,
                        sender.phone
                    ),
                    isDependant = dependant
                )
            }

            // Example: with no sender, assignType "X" and a recipient email matching the user,
            // this branch gives a Receiver with an all-null owner. With assignType "SELF" instead,
            // the flow falls to the Sender branch, where isOwner is true.
            isSelf && isRecipient -> {
                AssignEntity.Type.Receiver(
                    owner = AssignEntity.Person(null, null, null, null),
                    isDependant = dependant
                )
            }

            recipient != null -> {
                AssignEntity.Type.Sender(
                    status = when {
                        // Status matching ignores case; any other value maps to NOT_AVAILABLE.
                        status.equals("available", ignoreCase = true) -> AssignEntity.STATUS.AVAILABLE
                        status.equals("pending", ignoreCase = true) -> AssignEntity.STATUS.PENDING
                        status.equals("accepted", ignoreCase = true) -> AssignEntity.STATUS.ACCEPTED
                        status.equals("scanned", ignoreCase = true) -> AssignEntity.STATUS.SCANNED
                        else -> AssignEntity.STATUS.NOT_AVAILABLE
                    },
                    assignee = AssignEntity.Person(
                        firstName = recipient.firstName,
                        lastName = recipient.lastName,
                        phone = recipient.phone,
                        email = recipient.email
                    ),
                    isDependant = dependant,
                    assignType = assignType
                )
            }

            else -> {
                // Reached only when recipient is null, so every owner field is null here.
                AssignEntity.Type.Receiver(
                    owner = AssignEntity.Person(
                        firstName = recipient?.firstName,
                        lastName = recipient?.lastName,
                        email = recipient?.email,
                        phone = recipient?.phone
                    ),
                    isDependant = dependant
                )
            }
        }
    }
}
