package com.dranotix.android.shared.resource;

import com.dranotix.android.shared.R;

import java.util.Locale;

/**
 * The icon of a payment card by its issuer (or sub-issuer) code, such as "VISA", "MC" or "AMEX".
 */
public final class CreditCardResource {

    private CreditCardResource() {
    }

    /**
     * An unknown or missing issuer gets the plain credit card icon.
     */
    public static int getCreditCardImage(String issuer) {
        if (issuer == null) {
            return R.drawable.tm_credit_card;
        }
        String code = issuer.trim().toUpperCase(Locale.ROOT);
        if (code.startsWith("CITI")) {
            return R.drawable.tm_icon_cc_citi;
        }
        if (code.contains("AMEX") || code.contains("AMERICAN")) {
            return R.drawable.tm_icon_cc_amex;
        }
        if (code.contains("VISA")) {
            return R.drawable.tm_icon_cc_visa;
        }
        if (code.equals("MC") || code.contains("MASTER")) {
            return R.drawable.tm_icon_cc_mastercard;
        }
        if (code.contains("DISCOVER")) {
            return R.drawable.tm_icon_cc_discover;
        }
        if (code.contains("DINERS")) {
            return R.drawable.tm_icon_cc_dinersclub;
        }
        if (code.contains("MAESTRO")) {
            return R.drawable.tm_icon_cc_maestro;
        }
        if (code.contains("LASER")) {
            return R.drawable.tm_icon_cc_laser;
        }
        return R.drawable.tm_credit_card;
    }
}
