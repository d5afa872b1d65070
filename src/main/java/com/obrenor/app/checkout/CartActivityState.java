package com.obrenor.app.checkout;

/**
 * Lifecycle steps of a cart screen of the integrated checkout, broadcast with their name as the
 * intent action; LOADING_GOOGLE_WALLET marks a pause for the wallet screen.
 */
public enum CartActivityState {
    CART_ACTIVITY_STARTING,
    CART_ACTIVITY_RESUMING,
    CART_ACTIVITY_RESUMED,
    CART_ACTIVITY_PAUSING,
    CART_ACTIVITY_LOADING_GOOGLE_WALLET,
    CART_ACTIVITY_FINISHING
}
