package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * The event whose tickets are assigned, with its tickets and the assign options of the event.
 */
data class Event(
    val id: String,
    val name: String,
    val isHost: Boolean = false,
    val isGroupAdmin: Boolean = false,
    val shouldUseAlternateDependentMessage: Boolean = false,
    val isTransferEnabled: Boolean = false,
    val tickets: List<Ticket> = emptyList(),
    val assignToDependentEnabled: Boolean = false,
    val isBulkCancelEnabled: Boolean = false,
)
