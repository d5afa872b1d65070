package com.dranotix.android.shared.tracking.product.impressions;

import com.dranotix.android.shared.tracking.product.ProductCommerceParams;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;

/**
 * Logged when the resale listings are shown: the listed offers as products, with the price range
 * and the number of results among the parameters.
 */
public class ViewResaleTickets extends ProductCommerceParams {

    private static final String EVENT_NAME = "eCommerce Event - View Resale Tickets";

    public ViewResaleTickets(ProductParamBuilder builder) {
        super(builder, null, EVENT_NAME, "view_list");
    }
}
