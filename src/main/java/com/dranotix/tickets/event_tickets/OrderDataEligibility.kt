package com.dranotix.tickets.event_tickets

/**
 * The orders with at least one ticket that may be transferred now.
 */
fun List<OrderData>.filterByTransferEligible(): List<OrderData> =
    filter { orderData ->
        orderData.tickets.any { it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE }
    }

/**
 * The orders with at least one ticket that may be put up for resale now.
 */
fun List<OrderData>.filterByResaleEligible(): List<OrderData> =
    filter { orderData ->
        orderData.tickets.any { it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE }
    }
