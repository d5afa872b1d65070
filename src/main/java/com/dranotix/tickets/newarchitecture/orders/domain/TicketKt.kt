/*
 * Adds a check to Ticket that is true when its delivery info type is PARKWHIZ.
 */
@file:JvmName("TicketKt")

package com.dranotix.tickets.newarchitecture.orders.domain

fun Ticket.isParkwhizVendor() =
    deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.PARKWHIZ
