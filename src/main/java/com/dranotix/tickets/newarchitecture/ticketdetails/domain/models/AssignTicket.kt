/*
 * Describes one ticket assignment: its status, optional sender and recipient, and assignment type.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class AssignTicket(
    val id: String,
    val status: String,
    val recipient: RecipientTicket?,
    val sender: SenderTicket?,
    val dependant: Boolean,
    val assignType: String?
)
