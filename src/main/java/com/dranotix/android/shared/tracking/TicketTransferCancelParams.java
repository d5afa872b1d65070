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

    public static class Builder extends TicketTransferParamsBuilder<Builder> {

        public Builder(SharedParams sharedParams) {
            super(sharedParams);
        }

        public TicketTransferCancelParams build() {
            return new TicketTransferCancelParams(sharedParams);
        }
    }
}
