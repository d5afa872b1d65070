/*
 * Holds an event's name, id, details and tickets, without the flags that ApiTicketDetails carries.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class LocalTicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val ticketInfoList: List<ApiTicketInfo>
)
