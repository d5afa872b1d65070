package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * Data-layer mirror of the domain Event.
 */
data class EventEntity(
    val id: String,
    val name: String,
    val isHost: Boolean = false,
    val isGroupAdmin: Boolean = false,
    val shouldUseAlternateDependentMessage: Boolean = false,
    val isTransferEnabled: Boolean = false,
    val tickets: List<TicketEntity> = emptyList(),
    val assignToDependentEnabled: Boolean = false,
    val isBulkCancelEnabled: Boolean = false,
)
