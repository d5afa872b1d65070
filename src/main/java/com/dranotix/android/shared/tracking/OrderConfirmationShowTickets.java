/*
 * Assembles the attributes for the Transaction event sent when the show-tickets button on order
 * confirmation is tapped. Shared event, venue, promoter and stored market attributes come from
 * SharedParams. The order id, event short title, event id and caller-supplied quantity are then
 * added to that same map. The custom flag map from the private Builder is never filled here, so it
 * stays empty.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.mparticle.MParticle;

import java.util.Map;

public class OrderConfirmationShowTickets implements ParamProvider {

    private static final String EVENT_NAME = "Order Confirmation - Show Tickets Button Clicked";
    private static final String ORDER_ID = "Order ID";
    private static final String EVENT_TITLE = "Event Name";
    private static final String EVENT_TAP_ID = "Event Tap Id";
    private static final String QUANTITY = "Ticket Quantity";
    private Map<String, String> orderConfirmParams = new ArrayMap<>();

    public OrderConfirmationShowTickets(Event event, Order order, int quantity) {
        SharedParams params = new SharedParams.MapBuilder()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .initWithPromoter(event.getPromoter())
                .initWithStoredMarketInfo()
                .build();
        orderConfirmParams = params.getParams();
        // This reports the order's getId value, whereas OrderConfirmationParams reports the
        // display id.
        orderConfirmParams.put(ORDER_ID, order.getId());
        orderConfirmParams.put(EVENT_TITLE, event.getShortTitle());
        orderConfirmParams.put(EVENT_TAP_ID, event.getId());
        // Quantity comes from the caller, not the order, so 2 is stored as "2" whatever the order
        // holds.
        orderConfirmParams.put(QUANTITY, String.valueOf(quantity));
    }

    @Override
    public Map<String, String> getParams() {
        return orderConfirmParams;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return builder.customFlags;
    }

    private final Builder builder = new Builder();

    public static class Builder {
        private final Map<String, String> customFlags = new ArrayMap<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Transaction;
    }

}
