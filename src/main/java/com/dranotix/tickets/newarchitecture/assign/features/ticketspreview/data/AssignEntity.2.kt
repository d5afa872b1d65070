package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.Person
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.Type
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

/**
 * A null or unrecognised status maps to NOT_AVAILABLE; matching ignores case, so "Pending" and
 * "PENDING" both give PENDING.
 */
private fun String?.toAssignStatus(): AssignEntity.STATUS {
    return when {
        this.equals("available",true) -> AssignEntity.STATUS.AVAILABLE
        this.equals("pending",true) -> AssignEntity.STATUS.PENDING
        this.equals("accepted",true) -> AssignEntity.STATUS.ACCEPTED
        this.equals("scanned",true) -> AssignEntity.STATUS.SCANNED
        else -> AssignEntity.STATUS.NOT_AVAILABLE
    }
}


fun AssignSecureTicket.mapToData(ticketId: String, eventId: String, currentUser: CurrentUser): AssignEntity {

    // Branch order decides the role: a non-null sender always makes this a Receiver, even when a
    // recipient is set. A SELF assignment never passes the second branch, so it falls through to
    // Sender.
    val type: AssignEntity.Type = when {
        sender != null -> Type.Receiver(
            person = Person(
                firstName = sender!!.firstName,
                lastName = sender!!.lastName,
                email = sender!!.email,
                phone = sender!!.phone,
            ),
            dependant = dependant
        )
        // The current user is the recipient of a ticket assigned by someone else
        assignType != null && assignType != "SELF" && recipient != null && recipient!!.let {
            // The current user matches on either email or phone, and the person is then left
            // empty.
            it.email.isEqualsTo(currentUser.email) || it.phone.isEqualsTo(
                currentUser.phone
            )
        } -> Type.Receiver(
            person = Person(
                firstName = null,
                lastName = null,
                email = null,
                phone = null
            ),
            dependant = dependant
        )
        // A missing eligibility block leaves both cancel and edit enabled.
        recipient != null -> Type.Sender(
            status = status.toAssignStatus(),
            person = Person(
                firstName = recipient?.firstName,
                lastName = recipient?.lastName,
                phone = recipient?.phone,
                email = recipient?.email,
            ),
            dependant = dependant,
            assignType = assignType,
            isCancelAvailable = eligibility?.isCancelAvailable ?: true,
            isEditAvailable = eligibility?.isEditAvailable ?: true
        )
        else -> Type.Receiver(
            person = Person(
                firstName = recipient?.firstName,
                lastName = recipient?.lastName,
                email = recipient?.email,
                phone = recipient?.phone,
            ),
            dependant = dependant
        )
    }

    return AssignEntity(id, ticketId, eventId, type)
}
