package com.obrenor.app.model;

/**
 * The price of a ticket type of an event; its id is the ticket type id. Prices sort by amount,
 * lowest first.
 */
public class TicketPrice extends Price implements Comparable<TicketPrice> {

    @Override
    public int compareTo(TicketPrice other) {
        return Double.compare(getAmount(), other.getAmount());
    }
}
