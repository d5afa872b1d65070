package com.dranotix.android.shared.tracking.product.impressions;

import com.dranotix.android.shared.tracking.product.ProductCommerceParams;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;

/**
 * Logged when the buyer releases the tickets of the cart: the released offers as products.
 */
public class ReleaseTicketsParams extends ProductCommerceParams {

    private static final String EVENT_NAME = "eCommerce Event - Release Tickets";

    public ReleaseTicketsParams(ProductParamBuilder builder) {
        super(builder, null, EVENT_NAME, "remove_from_cart");
    }
}
