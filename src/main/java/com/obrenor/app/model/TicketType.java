package com.obrenor.app.model;

import java.util.EnumSet;

/**
 * The kind of a purchased ticket. Tickets sort before the other kinds.
 */
public enum TicketType {
    TICKET,
    THIRD_PARTY_EVENT,
    PARKING;

    /** Admission to the event itself. */
    public static final EnumSet<TicketType> TICKET_TYPES = EnumSet.of(TICKET, THIRD_PARTY_EVENT);

    /** Extras bought with the tickets. */
    public static final EnumSet<TicketType> UPSELL_TYPES = EnumSet.of(PARKING);
}
