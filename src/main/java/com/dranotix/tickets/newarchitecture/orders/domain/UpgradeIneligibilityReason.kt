/*
 * Lists why an upgrade is refused: event timing, seat ownership, pending transfers or resales,
 * offer availability, plus Generic and Unknown.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

enum class UpgradeIneligibilityReason {
    EventInThePast,
    NotSeatOwner,
    TransferPending,
    UpgradeOfferNotAvailable,
    UpgradeOfferInTheFuture,
    ResalePending,
    ResaleTransferPending,
    ResalePurchased,
    TransferRecipient,
    Generic,
    Unknown

}
