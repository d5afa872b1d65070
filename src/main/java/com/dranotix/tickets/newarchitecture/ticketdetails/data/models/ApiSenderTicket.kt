/*
 * Holds the contact details of the person sending a ticket: names, email and phone, each nullable.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiSenderTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
