package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A pending transfer of a ticket: its request token and the recipient.
 */
public class TicketTransfer implements Serializable {

    private String requestTransferToken;
    private Recipient recipient;

    public String getRequestTransferToken() {
        return requestTransferToken;
    }

    public void setRequestTransferToken(String requestTransferToken) {
        this.requestTransferToken = requestTransferToken;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    /**
     * Whether both transfers go to the same person: same first name, last name and email. A null
     * transfer or recipient on one side only does not match.
     */
    public boolean recipientMatches(TicketTransfer other) {
        if (other == null) {
            return false;
        }
        Recipient r1 = recipient;
        Recipient r2 = other.getRecipient();
        if (r1 == null || r2 == null) {
            return r1 == r2;
        }
        return same(r1.getFname(), r2.getFname()) && same(r1.getLname(), r2.getLname())
                && same(r1.getEmail(), r2.getEmail());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
