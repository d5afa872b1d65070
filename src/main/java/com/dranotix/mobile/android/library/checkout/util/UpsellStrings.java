package com.dranotix.mobile.android.library.checkout.util;

import android.content.Context;

import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.Utils;

/**
 * Texts of the upsell screens that name the upsell's kind.
 */
public final class UpsellStrings {

    private UpsellStrings() {
    }

    /** The title of the dialog shown when the upsells of this kind could not be updated. */
    public static String getErrorTitle(TicketType type, Context context) {
        return context.getString(R.string.tm_upsell_error_title, type == null ? "" : Utils.capitalize(type.name().toLowerCase().replace('_', ' ')));
    }
}
