/*
 * Describes the "My Tickets - View Ticket Details" navigation event for mParticle. The Builder
 * adopts the map returned by a SharedParams through eventParams, each ticket setter writes one
 * entry into that same map, and build hands the map to the new instance. Custom flags stay an
 * empty map.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.HashMap;
import java.util.Map;

public class MyTicketsViewMyTicketDetailsParams implements ParamProvider {
    public static final String PRIMARY_TIX = "Primary";
    public static final String RESALE_TIX = "Resale";
    public static final String QUANTITY = "Quantity";
    private static final String EVENT_NAME = "My Tickets - View Ticket Details";

    private Map<String, String> params;
    private Map<String, String> customFlags = new HashMap<>();


    private MyTicketsViewMyTicketDetailsParams(Builder builder) {
        this.params = builder.params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }

    public static class Builder {
        public static final String ORDER_ID = "Order ID";
        public static final String TICKET_TYPE = "Ticket Type";
        public static final String TICKET_SECTION = "Section";
        public static final String TICKET_ROW = "Row";
        public static final String TICKET_SEAT = "Seat";
        public static final String TICKET_MARKET = "Ticket Market";
        /**
         * Shares the key string "Quantity" with the outer QUANTITY constant, so both name the same
         * map entry.
         */
        public static final String TICKET_QUANTITY = "Quantity";

        /**
         * Stays null until eventParams is called, so every ticket setter throws
         * NullPointerException if called before it.
         */
        private Map<String, String> params;

        public Builder() {
        }

        public Builder eventParams(SharedParams eventParams) {
            // No copy is made here; the setters write into the map exactly as getParams returned
            // it.
            this.params = eventParams.getParams();
            return this;
        }

        public Builder ticketOrderID(String orderID) {
            // put replaces any earlier value under the same key, so calling a setter twice keeps
            // the last value.
            params.put(ORDER_ID, orderID);
            return this;
        }

        public Builder ticketType(String ticketType) {
            params.put(TICKET_TYPE, ticketType);
            return this;
        }

        public Builder ticketSection(String section) {
            params.put(TICKET_SECTION, section);
            return this;
        }

        public Builder ticketRow(String row) {
            params.put(TICKET_ROW, row);
            return this;
        }

        public Builder ticketSeat(String seat) {
            params.put(TICKET_SEAT, seat);
            return this;
        }

        public Builder ticketMarket(String ticketMarket) {
            params.put(TICKET_MARKET, ticketMarket);
            return this;
        }

        public Builder ticketQuantity(String quantity) {
            params.put(TICKET_QUANTITY, quantity);
            return this;
        }

        /**
         * The built instance holds the builder's own map, so builder calls made after build still
         * change its parameters.
         */
        public MyTicketsViewMyTicketDetailsParams build() {
            return new MyTicketsViewMyTicketDetailsParams(this);
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
