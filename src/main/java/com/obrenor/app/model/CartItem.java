/*
 * Describes one cart line: its kind from the nested Type enum, the tickets, transfers and areas it
 * covers, its totals, its seat range, row and section, and any upsell or coverage details
 * attached. Apart from valueOfRaw and getArea, the members only store and return values.
 */
package com.obrenor.app.model;

import java.util.List;
import java.util.Locale;

public class CartItem extends AbstractEntity  {
    /**
     * Kinds of cart line; CartItemMap groups its items by this value.
     */
    public static enum Type {
        PROCESSING,
        TICKET,
        TRANSFER,
        DELIVERY,
        UPSELL,
        INSURANCE;

        /**
         * Converts text such as " ticket " to TICKET by trimming and upper-casing with
         * Locale.ROOT, so the result does not depend on the device language. Null returns null,
         * and text matching no constant makes valueOf throw IllegalArgumentException.
         */
        public static Type valueOfRaw(String value) {
            if (value == null) {
                return null;
            }
            return Type.valueOf(value.trim().toUpperCase(Locale.ROOT));
        }
    }

    private List<Ticket> tickets;
    private List<PurchasedTicket> transfers;
    private List<Area> areas;
    private Totals    total;
    private String    startSeat;
    private String    endSeat;
    private String 	  row;
    private String    section;
    private int       totalSeat = 0;
    private boolean   isGA;
    private UpsellCartItem  upsell;
    private List<CoverageDetail> coverageDetails;
    /**
     * Stays null until set, in which case CartItemMap files the item under a null key.
     */
    private Type	type;
    private String	eventId = "";

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public List<PurchasedTicket> getTransfers() {
        return transfers;
    }

    public void setTransfers(List<PurchasedTicket> transfers) {
        this.transfers = transfers;
    }

    public List<Area> getAreas() {
        return areas;
    }

    /**
     * Linear search by id; returns null when no area matches or no area list is set.
     */
    public Area getArea(String areaId) {
        if (this.getAreas() != null) {
            for (Area a : this.getAreas()) {
                if (a.getId().equals(areaId)) {
                    return a;
                }
            }
        }
        return null;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public Totals getTotal() {
        return total;
    }

    public void setTotal(Totals total) {
        this.total = total;
    }
    public void setStartSeat(String startSeat) {
        this.startSeat = startSeat;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setEndSeat(String endSeat) {
        this.endSeat = endSeat;
    }

    public boolean isGA() {
        return isGA;
    }

    public void setGA(boolean ga) {
        isGA = ga;
    }

    public void setTotalSeat(int totalSeat) {
        this.totalSeat = totalSeat;

    }

    public String getStartSeat() {
        return startSeat;
    }

    public String getEndSeat() {
        return endSeat;
    }

    public int getTotalSeat() {
        return totalSeat;
    }

    public String getSection() {
        return section;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getRow() {
        return row;
    }

    public UpsellCartItem getUpsell() {
        return upsell;
    }

    public void setUpsell(UpsellCartItem upsell) {
        this.upsell = upsell;
    }

    public List<CoverageDetail> getCoverageDetails() {
        return coverageDetails;
    }

    public void setCoverageDetails(List<CoverageDetail> coverageDetails) {
        this.coverageDetails = coverageDetails;
    }
}
