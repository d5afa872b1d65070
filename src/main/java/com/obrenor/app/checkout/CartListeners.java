package com.obrenor.app.checkout;

/**
 * The listeners of the integrated checkout screen's parts.
 */
public final class CartListeners {

    private CartListeners() {
    }

    /** A checkout screen: its views are ready, the cart was priced or reserved again, a page (e.g. a policy) was asked for. */
    public interface Listener {

        void onViewReady();

        void onPricingUpdated(PriceSummary priceSummary);

        void onReservationUpdated(CartResult cartResult);

        void onPageRequested(String title, String url);
    }
}
