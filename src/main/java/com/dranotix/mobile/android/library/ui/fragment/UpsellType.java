package com.dranotix.mobile.android.library.ui.fragment;

import com.dranotix.mobile.android.library.R;

/**
 * The upsell ticket types (model.TicketType's UPSELL_TYPES, same names) with the banner image of
 * their ticket card.
 */
public enum UpsellType {
    PARKING(R.drawable.tm_upsell_parking);

    private final int resourceId;

    UpsellType(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
