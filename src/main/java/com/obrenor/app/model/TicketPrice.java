package com.obrenor.app.model;

/**
 * The price of a ticket type of an event; its id is the ticket type id.
 */
public class TicketPrice extends Price {
}
