/*
 * Sets the JVM class name for this file's top-level extension function.
 */
@file:JvmName("TicketDetailsKt")

package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

/**
 * True only for a vendor-ticket delivery of type "PARKWHIZ"; a null delivery gives false.
 */
fun TicketInfo.isParkwhiz() =
    delivery?.isVendorTicket == true && delivery.deliveryType == "PARKWHIZ"
