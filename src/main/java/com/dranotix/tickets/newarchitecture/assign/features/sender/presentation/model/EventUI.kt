package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The event handed to the assign screen, with its tickets and assign options.
 */
@Parcelize
data class EventUI(
    val eventID: String,
    val eventName: String,
    val isHost: Boolean,
    val isGroupAdmin: Boolean,
    val useAlternateDependentMessaging: Boolean,
    val isTransferEnabled: Boolean,
    val tickets: List<TicketUI>,
    val assignToDependentEnabled: Boolean,
    val isBulkCancelEnabled: Boolean = false,
) : Parcelable
