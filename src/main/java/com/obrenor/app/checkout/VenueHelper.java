package com.obrenor.app.checkout;

import com.obrenor.app.model.Area;
import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.TicketPromo;
import com.obrenor.app.model.resale.Offer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ticket request of a cart: the event (and venue) asked for, each ticket type with its
 * quantity, price level and promo, the area chosen, whether the buyer is a verified fan, and the
 * answer to a captcha puzzle when one was asked.
 */
public class VenueHelper implements Serializable {

    /** One ticket type asked for. */
    public static class TicketRequest implements Serializable {
        private final String ticketTypeId;
        private final int quantity;
        private final String priceId;
        private final TicketPromo promo;
        private final Area area;

        TicketRequest(String ticketTypeId, int quantity, String priceId, TicketPromo promo, Area area) {
            this.ticketTypeId = ticketTypeId;
            this.quantity = quantity;
            this.priceId = priceId;
            this.promo = promo;
            this.area = area;
        }

        public String getTicketTypeId() {
            return ticketTypeId;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPriceId() {
            return priceId;
        }

        public TicketPromo getPromo() {
            return promo;
        }

        public Area getArea() {
            return area;
        }
    }

    private final String eventId;
    private String id;
    private Area selectedArea;
    private boolean verifiedFan;
    private String puzzleSolution;
    private final List<TicketRequest> tickets = new ArrayList<>();
    private Offer resaleOffer;

    public VenueHelper(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    /** The venue's id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Area getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(Area selectedArea) {
        this.selectedArea = selectedArea;
    }

    public boolean isVerifiedFan() {
        return verifiedFan;
    }

    public void setVerifiedFan(boolean verifiedFan) {
        this.verifiedFan = verifiedFan;
    }

    public String getPuzzleSolution() {
        return puzzleSolution;
    }

    public void setPuzzleSolution(String puzzleSolution) {
        this.puzzleSolution = puzzleSolution;
    }

    public void addTicket(String ticketTypeId, int quantity, String priceId, Area area) {
        tickets.add(new TicketRequest(ticketTypeId, quantity, priceId, null, area));
    }

    public void addPromoTicket(String ticketTypeId, int quantity, String priceId, TicketPromo promo, Area area) {
        tickets.add(new TicketRequest(ticketTypeId, quantity, priceId, promo, area));
    }

    /** The resale offer asked for (null for a primary request). */
    public Offer getResaleOffer() {
        return resaleOffer;
    }

    public void setResaleOffer(Offer resaleOffer) {
        this.resaleOffer = resaleOffer;
    }

    /** Replaces the ticket types asked for with these (e.g. the primary cart's selection). */
    public void setTicketSelection(List<TicketRequest> selection) {
        tickets.clear();
        if (selection != null) {
            tickets.addAll(selection);
        }
    }

    public List<TicketRequest> getTickets() {
        return Collections.unmodifiableList(tickets);
    }

    /** The number of tickets asked for over all ticket types. */
    public int getTicketCount() {
        int count = 0;
        for (TicketRequest ticket : tickets) {
            count += ticket.getQuantity();
        }
        return count;
    }

    /** The ticket types asked for, as the reservation parameters name them. */
    public ReserveTicketsParams toReserveTicketsParams() {
        List<ReserveTicketsParams.TicketSelection> selections = new ArrayList<>();
        for (TicketRequest ticket : tickets) {
            ReserveTicketsParams.TicketSelection selection = new ReserveTicketsParams.TicketSelection();
            selection.setTicketId(ticket.getTicketTypeId());
            selections.add(selection);
        }
        ReserveTicketsParams params = new ReserveTicketsParams();
        params.setTicketSelections(selections);
        return params;
    }
}
