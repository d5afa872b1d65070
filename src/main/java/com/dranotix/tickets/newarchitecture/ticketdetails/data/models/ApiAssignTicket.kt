/*
 * Holds one ticket assignment: its id and status, the nullable recipient and sender, a dependant
 * flag and an optional assign type.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiAssignTicket(
    val id: String,
    val status: String,
    val recipient: ApiRecipientTicket?,
    val sender: ApiSenderTicket?,
    val dependant: Boolean,
    val assignType: String?
)
