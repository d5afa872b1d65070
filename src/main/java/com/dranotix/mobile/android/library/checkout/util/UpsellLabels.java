package com.dranotix.mobile.android.library.checkout.util;

import android.content.Context;

import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.Utils;
import com.obrenor.app.model.TicketType;

/**
 * Labels of the upsell row of the checkout that name the upsell's kind.
 */
public final class UpsellLabels {

    private UpsellLabels() {
    }

    /** The row's title while no upsell of this kind is chosen, e.g. "Add Parking". */
    public static String getTitle(TicketType type, Context context) {
        String kind = type == null ? "" : Utils.capitalize(type.name().toLowerCase().replace('_', ' '));
        return context.getString(R.string.tm_upsell_add_title, kind);
    }
}
