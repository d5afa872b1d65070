package com.dranotix.tickets.transfer.inapp.common.data.model

/**
 * One transfer invite as the data layer holds it.
 */
data class InvitesDataModel(
    val id: String,
    val status: String?,
    val note: String?,
    val source: String?,
    val orderId: String?,
    val senderFirstName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val eventId: String?,
    val eventName: String?,
    val ticketCount: Int?
)
