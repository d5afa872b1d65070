/*
 * Builds a ticket reservation request for a single event, with Gson key names given by
 * SerializedName. The public methods write straight into the private nested ReserveEvent, which
 * holds the ticket list, seat preferences and optional area list.
 */
package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.param.common.IdParam;

import java.util.ArrayList;
import java.util.List;

public class ReserveTicketsParam {

    /**
     * Default language for every new ReserveEvent until setLang replaces it.
     */
    public final static String LANG_EN_US = "en-us";

    static final class ReserveTicket {
        @SerializedName(value = "id")
        private String ticketId;
        /**
         * Without a price, addTicket leaves the price field null.
         */
        private int quantity;
        private IdParam price;

        private ReserveTicket() {
        }
    }

    static final class ReserveEvent {
        @SerializedName(value = "id")
        private final String eventId;
        private List<ReserveTicket> tickets = new ArrayList<>();
        @SerializedName(value = "accept_best_available")
        private Boolean acceptBestAvailable;
        private String lang = LANG_EN_US;
        private String section;
        private String row;
        @SerializedName(value = "begin_seat")
        private Integer beginSeat;
        @SerializedName(value = "end_seat")
        private Integer endSeat;
        /**
         * Stays null until the first addArea call.
         */
        private List<IdParam> areas;

        private ReserveEvent(final String eventId) {
            this.eventId = eventId;
        }
    }

    private final ReserveEvent event;

    public ReserveTicketsParam(final String eventId) {
            this.event = new ReserveEvent(eventId);
    }

    /**
     * Each call appends a new entry, even for a ticket ID that is already in the list, so adding
     * the same ID twice produces two separate entries.
     */
    public void addTicket(final String ticketId, final int quantity) {
            final ReserveTicket t = new ReserveTicket();
            t.ticketId = ticketId;
            t.quantity = quantity;
            event.tickets.add(t);
    }

    /**
     * Same as the two-argument overload, but also wraps priceId in an IdParam so the ticket
     * carries a price reference.
     */
    public void addTicket(final String ticketId, final int quantity, final int priceId) {
        final ReserveTicket t = new ReserveTicket();
        t.ticketId = ticketId;
        t.quantity = quantity;
        t.price = new IdParam(priceId);
        event.tickets.add(t);
    }

    public void setAcceptBestAvailable(final Boolean acceptBestAvailable) {
            this.event.acceptBestAvailable = acceptBestAvailable;
    }

    public void setLang(final String lang) {
            this.event.lang = lang;
    }

    public void setSection(final String section) {
        this.event.section = section;
    }

    public void setRow(final String row) {
        this.event.row = row;
    }

    /**
     * The int is boxed into the Integer field, so once either seat bound is set it cannot be put
     * back to null.
     */
    public void setSeatRangeStart(final int beginSeat) {
        this.event.beginSeat = beginSeat;
    }

    public void setSeatRangeEnd(final int endSeat) {
        this.event.endSeat = endSeat;
    }

    /**
     * Creates the area list lazily, so the field stays null unless at least one area is added.
     */
    public void addArea(final long areaId) {
        if (this.event.areas == null) {
            this.event.areas = new ArrayList<>();
        }
        this.event.areas.add(new IdParam(areaId));
    }

    /**
     * Does nothing if no area was ever added. Otherwise it removes one element equal to a new
     * IdParam(areaId), so the match depends on how IdParam defines equality.
     */
    public void removeArea(final long areaId) {
        if (this.event.areas == null) {
            return;
        }
        this.event.areas.remove(new IdParam(areaId));
    }
}
