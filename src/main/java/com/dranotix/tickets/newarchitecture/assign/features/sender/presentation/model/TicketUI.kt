package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A ticket handed to the assign screen: its title (seat or admission label), its transfer and
 * assign status and the flags of the ticket.
 */
@Parcelize
data class TicketUI(
    val ticketId: String,
    val title: String,
    val transferStatus: Status,
    val assignStatus: Status,
    val isAttended: Boolean,
    val isCached: Boolean,
    val isGroupAdmin: Boolean,
    val isAlternateDependentMessaging: Boolean,
    val isAssignToDependentEnabled: Boolean,
) : Parcelable {

    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}
