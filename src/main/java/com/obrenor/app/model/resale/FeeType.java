/*
 * Converts fee-type strings into FeeType constants. valueOfRaw trims the input and returns null
 * for null, then hands off to getValueOf. getValueOf checks a few exact lowercase aliases first,
 * then falls back to an upper-cased constant-name lookup; anything unmatched becomes OTHER.
 */
package com.obrenor.app.model.resale;

import java.io.Serializable;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum FeeType implements Serializable {
    PRICE,
    FACE_VALUE,
    TICKET_VALUE,
    SERVICE_CHARGE,
    SERVICE_FEE,
    FACILITY_CHARGE,
    CONVENIENCE_CHARGE,
    DISTANCE_CHARGE,
    TAX,
    OTHER,
    TOTAL_CHARGES,
    ROLLED_UP_TICKET_PRICE,
    RESALE_VALIDATION,
    BALANCE_DUE,
    PROCESSING_FEE,
    TOTAL_PAYMENT,
    FEES,
    MERCHANDISE,
    UPSELL,
    DELIVERY;

    private static Logger logger = LoggerFactory.getLogger(FeeType.class);

    public static FeeType valueOfRaw(String feeType) {
        if (null == feeType) return null;
        return getValueOf(feeType.trim());

    }

    public static FeeType getValueOf(String feeType) {

        // Aliases are case-sensitive, so "Service" misses the "service" alias, becomes "SERVICE",
        // finds no constant and ends as OTHER, while "Tax" becomes TAX.
        FeeType fType = OTHER;

        try {
            // Both "face_value" and "price" collapse to PRICE, and "service" maps to
            // CONVENIENCE_CHARGE rather than SERVICE_FEE.
            if ("face_value".equals(feeType) || "price"
                    .equals(feeType)) {
                fType = FeeType.PRICE;
            } else if ("distance".equals(feeType)) {
                fType = FeeType.DISTANCE_CHARGE;
            } else if ("facility".equals(feeType)) {
                fType = FeeType.FACILITY_CHARGE;
            } else if ("service".equals(feeType) || "service_fee".equals(feeType)) {
                fType = FeeType.CONVENIENCE_CHARGE;
            } else if ("balance_due".equals(feeType)) {
                fType = FeeType.BALANCE_DUE;
            } else if ("fee".equals(feeType)) {
                fType = FeeType.FEES;
            } else {
                fType = FeeType.valueOf(feeType.toUpperCase(Locale.ROOT));
            }

            return fType;
        } catch (IllegalArgumentException ex) {
            logger.debug("Exception in FeeType.valueOfRaw(" + feeType + "):" + ex.getMessage());
            return OTHER;
        } catch (NullPointerException ex) {
            logger.debug("Exception in FeeType.valueOfRaw(" + feeType + "):" + ex.getMessage());
            return OTHER;
        }
    }
}
