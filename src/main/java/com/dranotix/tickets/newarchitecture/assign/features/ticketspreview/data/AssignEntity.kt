package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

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

    /**
     * Receiver carries the ticket's owner, and Sender carries the assignee plus the transfer
     * status.
     */
    sealed class Type {
        data class Receiver(
            val owner: Person,
            val isDependant: Boolean
        ) : Type()

        /**
         * canCancel and canEdit default to true when they are not passed.
         */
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
