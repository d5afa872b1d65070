package com.obrenor.app.model;

/**
 * The service levels of a delivery option (DeliveryOption.getServiceLevel()). An e-ticket option
 * is delivered by one or more sub delivery methods (mobile, print at home ...), its
 * ETicketDeliveryMethod list.
 */
public enum DeliveryServiceType {
    ETICKET,
    MOBILE,
    PRINTER,
    MAIL,
    UPS,
    WILLCALL,
    BOXOFFICE,
    CREDITCARD;

    /**
     * The sub delivery method type of print-at-home e-tickets.
     */
    public static final String ETICKET_TICKETFAST = "PRINTER";

    /**
     * The service level as given, ignoring case; null for null or an unknown level.
     */
    public static DeliveryServiceType getType(String serviceLevel) {
        if (serviceLevel == null) {
            return null;
        }
        for (DeliveryServiceType type : values()) {
            if (type.name().equalsIgnoreCase(serviceLevel.trim())) {
                return type;
            }
        }
        return null;
    }

    /**
     * True when the service level is the e-ticket one, whose tickets carry sub delivery methods.
     */
    public static boolean isETicket(String serviceLevel) {
        return getType(serviceLevel) == ETICKET;
    }
}
