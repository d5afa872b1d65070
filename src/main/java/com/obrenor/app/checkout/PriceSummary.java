package com.obrenor.app.checkout;

/**
 * The prices of a cart after the cart service priced it again, as a checkout screen hears of them
 * ({@link CartListeners.Listener#onPricingUpdated(PriceSummary)}).
 */
public class PriceSummary {
}
