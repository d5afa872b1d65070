/*
 * Holds the contact details of the person a ticket is assigned to: names, email and phone, each
 * nullable.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiRecipientTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
