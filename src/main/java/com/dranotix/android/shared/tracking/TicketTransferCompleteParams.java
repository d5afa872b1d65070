package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Tracked when the transfer of a ticket to a recipient went through: the event's shared parameters and the ticket's order, type, delivery and seat.
 * The builder writes into the given SharedParams.
 */
public class TicketTransferCompleteParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Ticket Transfer Complete";

    private TicketTransferCompleteParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.Transaction);
    }

    public static class Builder extends TicketTransferParamsBuilder<Builder> {

        public Builder(SharedParams sharedParams) {
            super(sharedParams);
        }

        public Builder recipientEmail(String recipientEmail) {
            sharedParams.getParams().put("Recipient Email", recipientEmail);
            return this;
        }

        public TicketTransferCompleteParams build() {
            return new TicketTransferCompleteParams(sharedParams);
        }
    }
}
