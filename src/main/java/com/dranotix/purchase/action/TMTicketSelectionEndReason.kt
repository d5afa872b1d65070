package com.dranotix.purchase.action

/**
 * Why the ticket selection (event details) page ended.
 */
enum class TMTicketSelectionEndReason {
    CheckoutStarted,
    UserDismissedTicketSelection
}
