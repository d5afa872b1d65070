package com.dranotix.android.shared.resource;

import com.obrenor.app.DeliveryServiceImageMap;
import com.obrenor.app.model.DeliveryServiceType;
import com.dranotix.android.shared.R;

/**
 * The icons of the delivery methods of an order or cart. An id of 0 means that the method has no
 * icon.
 */
public final class DeliveryServiceImageResource {

    private DeliveryServiceImageResource() {
    }

    /**
     * The icon of a sub delivery method of an e-ticket (mobile, print at home, credit card entry).
     */
    public static int getDrawableETicketImage(String serviceLevelType) {
        DeliveryServiceType type = DeliveryServiceType.getType(serviceLevelType);
        if (type == null) {
            return 0;
        }
        switch (type) {
            case MOBILE:
                return R.drawable.tm_icon_etickets_mobile;
            case PRINTER:
                return R.drawable.tm_icon_etickets_printer;
            case CREDITCARD:
                return R.drawable.tm_icon_etickets_cc;
            default:
                return 0;
        }
    }

    /**
     * The icon of a delivery option by its carrier (delivery method) and service level (delivery
     * mode).
     */
    public static int getDeliveryImage(String deliveryMethod, String deliveryMode) {
        DeliveryServiceType type = DeliveryServiceImageMap.getServiceType(deliveryMethod, deliveryMode);
        if (type == null) {
            return 0;
        }
        switch (type) {
            case MOBILE:
                return R.drawable.tm_etickets_mobile;
            case ETICKET:
            case PRINTER:
                return R.drawable.tm_etickets_printathome;
            case CREDITCARD:
                return R.drawable.tm_etickets_creditcard;
            case MAIL:
            case UPS:
                return R.drawable.tm_android_etickets_nobarcode_mailboxicon;
            case WILLCALL:
            case BOXOFFICE:
                return R.drawable.tm_android_eticket_nobarcode_willcallicon;
            default:
                return 0;
        }
    }
}
