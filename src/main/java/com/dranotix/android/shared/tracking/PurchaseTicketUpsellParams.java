package com.dranotix.android.shared.tracking;

import com.dranotix.android.shared.tracking.product.ProductCommerceParams;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;

/**
 * Logged when the checkout shows the upsells of the cart: the upsells as products.
 */
public class PurchaseTicketUpsellParams extends ProductCommerceParams {

    private static final String EVENT_NAME = "eCommerce Event - Purchase Ticket Upsell";

    public PurchaseTicketUpsellParams(ProductParamBuilder builder, String currency) {
        super(builder, currency, EVENT_NAME, "view_detail");
    }
}
