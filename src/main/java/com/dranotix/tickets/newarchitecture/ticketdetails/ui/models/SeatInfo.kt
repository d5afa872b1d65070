/*
 * Groups nullable section, row and seat strings with a general-admission flag.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class SeatInfo(
    val section: String?,
    val row: String?,
    val seat: String?,
    val isGeneralAdmission: Boolean
)
