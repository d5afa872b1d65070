/*
 * Holds a ticket recipient's name and contact details, all nullable.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class RecipientTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
