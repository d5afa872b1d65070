/*
 * Holds one ticket line in boxed fields, so any value that was never set stays null instead of 0.
 * A reader that unboxes getQuantity() or a Double getter into a primitive gets a
 * NullPointerException on such a line. Nothing ties quantity to the order-level ticketQuantity,
 * and no line total is computed here.
 */
package com.dranotix.mobile.android.library.models;

/**
 * One ticket line of an order: its ticket type, quantity and per-ticket price, fees and tax;
 * values the page did not report stay null.
 */
public class Item {

    private Double basePrice;
    private Double convenienceFee;
    private Double facilityFee;
    private Integer quantity;
    private Double tax;
    private String ticketTypeID;
    private String ticketTypeName;

    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public Double getConvenienceFee() {
        return convenienceFee;
    }

    public void setConvenienceFee(Double convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public Double getFacilityFee() {
        return facilityFee;
    }

    public void setFacilityFee(Double facilityFee) {
        this.facilityFee = facilityFee;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public String getTicketTypeID() {
        return ticketTypeID;
    }

    public void setTicketTypeID(String ticketTypeID) {
        this.ticketTypeID = ticketTypeID;
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public void setTicketTypeName(String ticketTypeName) {
        this.ticketTypeName = ticketTypeName;
    }
}
