/*
 * Names three section kinds; ordinals follow declaration order, so IMPORTANT_NOTES is 0 and
 * EVENT_INFORMATION is 2.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

enum class InfoSection {
    IMPORTANT_NOTES, ORDER_DETAILS , EVENT_INFORMATION
}
