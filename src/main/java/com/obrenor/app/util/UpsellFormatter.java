package com.obrenor.app.util;

import com.obrenor.app.model.TicketType;

/**
 * Texts for upsells (extras bought with the tickets) by their kind.
 */
public final class UpsellFormatter {

    private UpsellFormatter() {
    }

    /**
     * The kind as a unit of the upsell's price, e.g. PARKING gives "per parking"; empty for no kind.
     */
    public static String formatType(TicketType type) {
        if (type == null) {
            return "";
        }
        return "per " + type.name().toLowerCase().replace('_', ' ');
    }
}
