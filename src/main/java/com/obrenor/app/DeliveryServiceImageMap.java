package com.obrenor.app;

import com.obrenor.app.model.DeliveryServiceType;

/**
 * Which service type (and so which image) a delivery option shows, from its carrier and service
 * level.
 */
public class DeliveryServiceImageMap {

    /**
     * The type of the service level; when the level names none, the type of the carrier (e.g. a
     * "UPS" carrier). Null when neither names a known type.
     */
    public static DeliveryServiceType getServiceType(String carrier, String serviceLevel) {
        DeliveryServiceType type = DeliveryServiceType.getType(serviceLevel);
        if (type == null) {
            type = DeliveryServiceType.getType(carrier);
        }
        return type;
    }
}
