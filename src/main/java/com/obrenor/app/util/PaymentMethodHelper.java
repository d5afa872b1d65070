package com.obrenor.app.util;

import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentType;

/**
 * What a saved payment method is, for the payment option lists.
 */
public final class PaymentMethodHelper {

    private PaymentMethodHelper() {
    }

    /** Whether the method is the wallet entry (Google wallet) rather than a saved card or account. */
    public static boolean isWalletItem(PaymentMethod method) {
        return method != null && method.getType() == PaymentType.GOOGLE_WALLET;
    }

    /**
     * Whether a saved card lacks what a payment with it needs (its billing address or its
     * expiration date), so its details must be entered again before it can be chosen.
     */
    public static boolean requiresCardDetails(PaymentMethod method) {
        if (method == null || method.getPaymentCard() == null) {
            return false;
        }
        return method.getAddress() == null
                || method.getPaymentCard().getExpirationMonth() <= 0
                || method.getPaymentCard().getExpirationYear() <= 0;
    }
}
