/*
 * Assembles the attributes for the order-confirmation Transaction event. The constructor first
 * builds shared event, venue, promoter and stored market attributes through SharedParams. It then
 * adds the order's display id, the first ticket's type, Primary or Resale, and the ticket count.
 * Custom flags come from the private Builder, whose map nothing in this class fills, so it stays
 * empty.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.mparticle.MParticle;

import java.util.Map;

public class OrderConfirmationParams implements ParamProvider {

    private static final String EVENT_NAME = "Order Confirmation";
    private static final String ORDER_ID = "Order ID";
    private static final String QUANTITY = "Quantity";
    private static final String TICKET_MARKET = "Ticket Market";
    private static final String TICKET_TYPE = "Ticket Type";
    private Map<String, String> orderConfirmParams = new ArrayMap<>();

    public OrderConfirmationParams(Event event, Order order) {
        SharedParams params = new SharedParams.MapBuilder()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .initWithPromoter(event.getPromoter())
                .initWithStoredMarketInfo()
                .build();
        // The four order keys are written into the map SharedParams returns, overriding any entry
        // it holds under the same name.
        orderConfirmParams = params.getParams();
        orderConfirmParams.put(ORDER_ID, order.getDisplayId());
        // Only the first purchased ticket's type is reported; an empty ticket list makes get(0)
        // throw.
        orderConfirmParams.put(TICKET_TYPE, ((PurchasedTicket) order.getPurchasedTickets().get(0)).getTicketTypeDescription());
        orderConfirmParams.put(TICKET_MARKET, order.isResale() ? "Resale" : "Primary");
        // The count is stored as text, for example 3 becomes "3".
        orderConfirmParams.put(QUANTITY, String.valueOf(order.getPurchasedTicketCount()));
    }

    @Override
    public Map<String, String> getParams() {
        return orderConfirmParams;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return builder.customFlags;
    }

    /**
     * Created with the instance, so getCustomFlags returns an empty map rather than null.
     */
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
