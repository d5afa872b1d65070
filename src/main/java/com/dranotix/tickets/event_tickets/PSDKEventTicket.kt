package com.dranotix.tickets.event_tickets

/**
 * A ticket in the plain form that the SDK hands to the host app.
 */
data class PSDKEventTicket(
    val eventId: String?,
    val mEventCode: String?,
    val mEventName: String?,
    val mTicketId: String?,
    val mTicketType: String?,
    val mSeatLabel: String?,
    val mSectionLabel: String?,
    val mRowLabel: String?,
    val mOrderId: String?,
    val mOrderStatus: String?,
    val delivery: Delivery?,
    val mDeliveryServiceType: String?,
    val mTransferStatus: String?,
    val mPurchaseDate: String?,
    val mOrderPurchaseDate: String,
    val mPrintStatus: String,
    val mPrintEligibility: String,
    val mOrderSource: String,
    val mEventCPRStatus: String?,
) : java.io.Serializable {

    /**
     * How the ticket is delivered: its type, the delivery methods and their description.
     */
    data class Delivery(
        val deliveryType: String?,
        val methods: List<String?>?,
        val deliveryDescription: String?,
    ) : java.io.Serializable
}
