package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

/** A ticket as kept in memory during the assign flow. */
data class TicketCache(
    val id: String,
    val eventName: String,
    val status: Status,
    val originalStatus: Status = status,
    val hasScannedOnce: Boolean = false,
    val isArchtics: Boolean = false,
) {
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}

/** A recipient as kept in memory (and in the recent contacts). */
data class ContactCache(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type,
) {
    enum class Type {
        MAIL, PHONE
    }
}

/** An assign operation as kept in memory. */
data class AssignOperationCache(
    val id: String,
    val url: String,
    val customSmsMessage: String? = null,
)

/** An assignee as kept in memory. */
data class AssigneeCache(
    val contact: ContactCache? = null,
    val selectedTicket: TicketCache,
    val status: Status = Status.PENDING,
    val dependantTickets: List<TicketCache>? = null,
    val assignOperation: AssignOperationCache? = null,
    val canCancel: Boolean = true,
    val canEdit: Boolean = true,
) {
    enum class Status {
        ACCEPTED, PENDING
    }
}

/** The event of the assign flow as kept in memory, with its tickets as they were loaded. */
data class EventCache(
    val id: String,
    val name: String,
    val isHost: Boolean = false,
    val isGroupAdmin: Boolean = false,
    val shouldUseAlternateDependentMessage: Boolean = false,
    val isTransferEnabled: Boolean = false,
    val tickets: List<TicketCache> = emptyList(),
    val assignToDependentEnabled: Boolean = false,
    val isBulkCancelEnabled: Boolean = false,
)
