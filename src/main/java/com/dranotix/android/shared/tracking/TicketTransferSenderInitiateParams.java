package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * Tracked when the member started to transfer a ticket to a recipient: the event's shared parameters and the ticket's order, type, delivery and seat.
 * The builder writes into the given SharedParams.
 */
public class TicketTransferSenderInitiateParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Ticket Transfer Sender Initiate";

    private TicketTransferSenderInitiateParams(SharedParams sharedParams) {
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

        public TicketTransferSenderInitiateParams build() {
            return new TicketTransferSenderInitiateParams(sharedParams);
        }
    }
}
