package com.dranotix.android.shared.tracking;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.resale.CartOffer;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * The values that the trackers derive from a tracking call: the cart's ticket type and value, the
 * chosen payment and delivery, the time of the call and the device it ran on.
 */
public class TrackerUtil {
    private static final String TICKET_TYPE_LIST_PREFIX = "COMBO: ";
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private TrackerUtil() {
    }

    /**
     * The offers' ticket type descriptions: the one description when all offers share it, else
     * the distinct descriptions joined after the combo prefix.
     */
    public static String getTicketType(Cart cart) {
        Set<String> types = new LinkedHashSet<>();
        for (CartOffer offer : cart.getOffers()) {
            if (offer.getDescription() != null && !offer.getDescription().isEmpty()) {
                types.add(offer.getDescription());
            }
        }
        if (types.isEmpty()) {
            return "";
        }
        if (types.size() == 1) {
            return types.iterator().next();
        }
        return TICKET_TYPE_LIST_PREFIX + String.join(", ", types);
    }

    /**
     * The value of the cart's tickets: resale offers are priced per ticket, primary offers once
     * per offer.
     */
    public static double getTicketValue(Cart cart, TrackerParams trackerParams) {
        if (trackerParams.isResale()) {
            return cart.getTotalFaceValue();
        }
        return cart.getTicketTotal();
    }

    /** The chosen payment: the card brand for cards, else the payment type; "" when none. */
    public static String getPaymentMethod(TrackerParams trackerParams) {
        PaymentMethod payment = trackerParams.getSelectedPaymentOption();
        if (payment == null) {
            return "";
        }
        if (payment.getPaymentCard() != null && payment.getPaymentCard().getBrand() != null) {
            return payment.getPaymentCard().getBrand();
        }
        if (payment.getDebitCard() != null && payment.getDebitCard().getBrand() != null) {
            return payment.getDebitCard().getBrand();
        }
        return payment.getType() != null ? payment.getType().name() : "";
    }

    /** The chosen delivery's description (its title when it has none); "" when none. */
    public static String getDeliveryType(TrackerParams trackerParams) {
        DeliveryOption delivery = trackerParams.getSelectedDeliveryOption();
        if (delivery == null) {
            return "";
        }
        if (delivery.getDescription() != null && !delivery.getDescription().isEmpty()) {
            return delivery.getDescription();
        }
        return delivery.getTitle() != null ? delivery.getTitle() : "";
    }

    /** The current time in UTC, as the data extensions store it. */
    public static String getCurrentTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** This device's id, or null when none is found. */
    public static String getDeviceId() {
        return ToolkitHelper.getDeviceId(SharedToolkit.getApplicationContext());
    }
}
