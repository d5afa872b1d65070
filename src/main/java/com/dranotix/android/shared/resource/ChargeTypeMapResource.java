/*
 * Maps each FeeType to the string resource of its label. Several fee kinds share one label, and
 * null or unlisted types get the generic other-fee label.
 */
package com.dranotix.android.shared.resource;

import com.dranotix.android.shared.R;
import com.obrenor.app.model.resale.FeeType;

/**
 * The label (a string resource) of each kind of charge of a cart or offer.
 */
public final class ChargeTypeMapResource {

    private ChargeTypeMapResource() {
    }

    public static int getValueResource(FeeType type) {
        // Checked before the switch because switching on a null enum throws NullPointerException.
        if (type == null) {
            return R.string.tm_other_fee_label;
        }
        switch (type) {
            case PRICE:
            case FACE_VALUE:
            case TICKET_VALUE:
            case ROLLED_UP_TICKET_PRICE:
                return R.string.tm_ticket_price;
            case SERVICE_CHARGE:
            case SERVICE_FEE:
            case CONVENIENCE_CHARGE:
                return R.string.tm_service_charge_fee;
            case FACILITY_CHARGE:
                return R.string.tm_facility_price;
            case DISTANCE_CHARGE:
                return R.string.tm_distance_price;
            case TAX:
                return R.string.tm_addition_tax_label;
            case RESALE_VALIDATION:
                return R.string.tm_resale_validation_fee;
            case FEES:
                return R.string.tm_ticket_fee;
            // Any FeeType constant not listed above gets the same generic label as null.
            default:
                return R.string.tm_other_fee_label;
        }
    }
}
