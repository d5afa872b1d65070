package com.obrenor.app.checkout;

/**
 * Lifecycle steps of a cart screen, broadcast (their name as the intent action) so that the
 * cart's timer and notifications know whether a cart screen is in front.
 */
public enum CartActivityEvent {
    CART_ACTIVITY_STARTING,
    CART_ACTIVITY_RESUMING,
    CART_ACTIVITY_RESUMED,
    CART_ACTIVITY_PAUSING,
    CART_ACTIVITY_FINISHING
}
