package com.dranotix.tickets.util.extensions

import com.dranotix.tickets.TmxConstants

/** Whether this ticket type is the upsell type (case ignored); false for null. */
fun String?.verifyUpsell(): Boolean = equals(TmxConstants.Tickets.TICKET_TYPE_UPSELL, ignoreCase = true)
