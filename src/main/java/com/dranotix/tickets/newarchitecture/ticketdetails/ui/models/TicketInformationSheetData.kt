/*
 * Gathers display data for a single ticket; the id, important notes list, order info and
 * accessible type are required, while every other field is nullable, so consumers must handle
 * their absence.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType

data class TicketInformationSheetData(
    val ticketId: String,
    val importantNotes: List<String>,
    val ticketTextLines: List<String>?,
    val deliveryDescriptions: DeliveryDescriptions?,
    val seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    val accessibleType: AccessibleType,
    val fanInfo: FanInfoUI?,
    val orderInfo: OrderInfo,
    val barcode: String?,
    val venue: String?,
    val venueAddress: String?,
    val terms: String?,
)
