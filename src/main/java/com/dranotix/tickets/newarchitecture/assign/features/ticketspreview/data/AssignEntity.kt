/*
 * Converts a network assignment ticket into an AssignEntity that records whether the current user
 * received or sent the assignment. Each ticket gets exactly one Type: Receiver holds the other
 * party as owner, while Sender holds the assignee, a parsed status and permission flags. The
 * mapping compares the ticket's recipient with the current user's email and phone. Status strings
 * are matched without regard to case, and anything unrecognised becomes NOT_AVAILABLE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.Person
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity.Type
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

data class AssignEntity(
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type,
) {

    data class Person(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?,
    )

    sealed class Type {
        data class Receiver(
            val owner: Person,
            val isDependant: Boolean
        ) : Type()

        data class Sender(
            val status: STATUS,
            val assignee: Person,
            val isDependant: Boolean,
            val assignType: String?,
            val canCancel: Boolean = true,
            val canEdit: Boolean = true,
        ) : Type()
    }

    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED
    }
}


/**
 * Matching ignores case, so "Pending" gives PENDING; null, "not_available" or any other unknown
 * text gives NOT_AVAILABLE.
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

    // Branch order matters: a sender wins first, then a recipient matching the current user, then
    // any recipient; the last branch has a null recipient, so every Person field is null.
    val type: AssignEntity.Type = when {
        sender != null -> Type.Receiver(
            owner = Person(
                firstName = sender!!.firstName,
                lastName = sender!!.lastName,
                email = sender!!.email,
                phone = sender!!.phone,
            ),
            isDependant = dependant
        )
        // The current user is the recipient of a ticket assigned by someone else
        assignType != null && assignType != "SELF" && recipient != null && recipient!!.let {
            // A match on either email or phone is enough, and a "SELF" assignment never takes this
            // branch; the owner is left fully null.
            it.email.isEqualsTo(currentUser.email) || it.phone.isEqualsTo(
                currentUser.phone
            )
        } -> Type.Receiver(
            owner = Person(
                firstName = null,
                lastName = null,
                email = null,
                phone = null
            ),
            isDependant = dependant
        )
        // Reached when a recipient exists but is not the current user, or the assignment is
        // "SELF", so the current user is the sender.
        recipient != null -> Type.Sender(
            status = status.toAssignStatus(),
            assignee = Person(
                firstName = recipient?.firstName,
                lastName = recipient?.lastName,
                phone = recipient?.phone,
                email = recipient?.email,
            ),
            isDependant = dependant,
            assignType = assignType,
            canCancel = eligibility?.isCancelAvailable ?: true,
            canEdit = eligibility?.isEditAvailable ?: true
        )
        else -> Type.Receiver(
            owner = Person(
                firstName = recipient?.firstName,
                lastName = recipient?.lastName,
                email = recipient?.email,
                phone = recipient?.phone,
            ),
            isDependant = dependant
        )
    }

    // The entity id comes from the network model, and the ticket and event ids come from the
    // caller.
    return AssignEntity(id, ticketId, eventId, type)
}
