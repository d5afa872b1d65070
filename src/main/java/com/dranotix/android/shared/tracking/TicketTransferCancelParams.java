package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Tracked when the member cancelled the transfer of a ticket: the event's shared parameters and the ticket's order, type, delivery and seat.
 * The builder writes into the given SharedParams.
 */
public class TicketTransferCancelParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Ticket Transfer Cancel";

    private TicketTransferCancelParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Transaction);
    }

    public static class Builder {

        private final SharedParams sharedParams;

        public Builder(SharedParams sharedParams) {
            this.sharedParams = sharedParams;
        }

        public Builder orderId(String orderId) {
            sharedParams.getParams().put("Order ID", orderId);
            return this;
        }

        public Builder ticketType(String ticketType) {
            sharedParams.getParams().put("Ticket Type", ticketType);
            return this;
        }

        public Builder deliveryType(String deliveryType) {
            sharedParams.getParams().put("Delivery Type", deliveryType);
            return this;
        }

        public Builder inventoryType(String inventoryType) {
            sharedParams.getParams().put("Inventory Type", inventoryType);
            return this;
        }

        public Builder section(String section) {
            sharedParams.getParams().put("Section", section);
            return this;
        }

        public Builder row(String row) {
            sharedParams.getParams().put("Row", row);
            return this;
        }

        public Builder seat(String seat) {
            sharedParams.getParams().put("Seat", seat);
            return this;
        }

        public Builder quantity(int quantity) {
            sharedParams.getParams().put("Quantity", String.valueOf(quantity));
            return this;
        }

        public TicketTransferCancelParams build() {
            return new TicketTransferCancelParams(sharedParams);
        }
    }
}
