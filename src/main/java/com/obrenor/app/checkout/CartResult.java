package com.obrenor.app.checkout;

/**
 * The answer of the cart service to a change of the reservation, as a checkout screen hears of it
 * ({@link CartListeners.Listener#onReservationUpdated(CartResult)}).
 */
public class CartResult {
}
