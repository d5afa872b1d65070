package com.obrenor.app.checkout;

import com.obrenor.app.model.Event;

/**
 * Whether vouchers (promo codes) may be used for an event's tickets.
 */
public final class VoucherUtils {

    private VoucherUtils() {
    }

    /** An event whose tickets are sold here (not a shell event standing for a sale elsewhere). */
    public static boolean isEligible(Event event) {
        return event != null && !event.isShellEvent();
    }
}
