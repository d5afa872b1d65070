package com.obrenor.app.checkout;

/**
 * Where a ticket transfer's accept cart ({@link TransferCart}) stands; told to listeners through
 * {@link CheckoutProgressListener#onCartUpdated(CartStatus)} each time it changes.
 */
public enum CartStatus {
    /** The accept cart is being opened for the transfer token. */
    STARTING,
    /** The service opened the cart; the transfer can be accepted. */
    STARTED,
    /** The accept request was sent. */
    ACCEPTING,
    /** The transfer was accepted; the tickets belong to the recipient. */
    ACCEPTED,
    /** The cart was given up. */
    CANCELLED,
    /** A request of the cart failed. */
    FAILED
}
