package com.dranotix.mobile.android.library.iccp.tracking;

import androidx.annotation.Nullable;

/**
 * The pages of the ICCP event and checkout flow that tracking tells apart.
 */
public enum Page {
    TICKET_LIST,
    SEAT_MAP,
    TICKET_OFFERS,
    UPSELLS,
    SHIPPING,
    BILLING,
    PURCHASE_COMPLETED;

    /**
     * True when the given page is this one; false for null.
     */
    public boolean is(@Nullable Page page) {
        return this == page;
    }
}
