/*
 * Holds the order-level values of a completed checkout as plain fields, each with a getter and
 * setter, plus the order's ticket lines as Item objects. Nothing here parses, validates or
 * computes anything. Totals, counts and date-time strings are stored exactly as set, and no total
 * is checked against the items or against ticketQuantity. Number and boolean fields are
 * primitives, so a value that was never set reads as 0, 0.0 or false rather than null, while an
 * unset string reads as null.
 */
package com.dranotix.mobile.android.library.models;

import java.util.ArrayList;
import java.util.List;

/**
 * What the checkout page reports about a completed order (its "digitalData"): the event,
 * artist and venue, the categories, the order and its totals, billing, and the ticket items.
 */
public class DigitalData {

    private String artistID;
    private String artistName;
    /**
     * The money amounts are doubles, so sums of them carry binary floating-point rounding; for
     * example 0.1 + 0.2 gives 0.30000000000000004, which a caller adding or comparing totals has
     * to allow for.
     */
    private double basePriceTotal;
    private String billingCountry;
    private String billingPostalCode;
    private String billingStateProvince;
    private String currencyCode;
    private String edpType;
    private String eventID;
    private String eventName;
    /**
     * Kept as the string that was set; no date format is parsed or enforced here, and the same
     * holds for orderDateTime.
     */
    private String eventOnsaleDateTime;
    private String onSaleRange;
    private double grandTotal;
    /**
     * A primitive boolean, so an order whose resale flag was never set cannot be told apart from
     * one explicitly set to false.
     */
    private boolean isResale;
    private String majorCategoryID;
    private String majorCategoryName;
    private String minorCategoryID;
    private String minorCategoryName;
    private String orderDateTime;
    private String orderID;
    private double orderProcessingFee;
    private String paymentMethod;
    private String promoterID;
    private String shippingMethod;
    /**
     * Starts at 0 and is only what setTicketQuantity stores; it is not counted from items or from
     * their quantities.
     */
    private int ticketQuantity;
    private String venueID;
    private String venueName;
    /**
     * Starts as an empty list, so a fresh object's getItems gives an empty list rather than null;
     * only setItems(null) can make it null.
     */
    private List<Item> items = new ArrayList<>();

    public String getArtistID() {
        return artistID;
    }

    public void setArtistID(String artistID) {
        this.artistID = artistID;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public double getBasePriceTotal() {
        return basePriceTotal;
    }

    public void setBasePriceTotal(double basePriceTotal) {
        this.basePriceTotal = basePriceTotal;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    public String getBillingPostalCode() {
        return billingPostalCode;
    }

    public void setBillingPostalCode(String billingPostalCode) {
        this.billingPostalCode = billingPostalCode;
    }

    public String getBillingStateProvince() {
        return billingStateProvince;
    }

    public void setBillingStateProvince(String billingStateProvince) {
        this.billingStateProvince = billingStateProvince;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getEdpType() {
        return edpType;
    }

    public void setEdpType(String edpType) {
        this.edpType = edpType;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventOnsaleDateTime() {
        return eventOnsaleDateTime;
    }

    public void setEventOnsaleDateTime(String eventOnsaleDateTime) {
        this.eventOnsaleDateTime = eventOnsaleDateTime;
    }

    public String getOnSaleRange() {
        return onSaleRange;
    }

    public void setOnSaleRange(String onSaleRange) {
        this.onSaleRange = onSaleRange;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public boolean getIsResale() {
        return isResale;
    }

    public void setIsResale(boolean isResale) {
        this.isResale = isResale;
    }

    public String getMajorCategoryID() {
        return majorCategoryID;
    }

    public void setMajorCategoryID(String majorCategoryID) {
        this.majorCategoryID = majorCategoryID;
    }

    public String getMajorCategoryName() {
        return majorCategoryName;
    }

    public void setMajorCategoryName(String majorCategoryName) {
        this.majorCategoryName = majorCategoryName;
    }

    public String getMinorCategoryID() {
        return minorCategoryID;
    }

    public void setMinorCategoryID(String minorCategoryID) {
        this.minorCategoryID = minorCategoryID;
    }

    public String getMinorCategoryName() {
        return minorCategoryName;
    }

    public void setMinorCategoryName(String minorCategoryName) {
        this.minorCategoryName = minorCategoryName;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public double getOrderProcessingFee() {
        return orderProcessingFee;
    }

    public void setOrderProcessingFee(double orderProcessingFee) {
        this.orderProcessingFee = orderProcessingFee;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPromoterID() {
        return promoterID;
    }

    public void setPromoterID(String promoterID) {
        this.promoterID = promoterID;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public int getTicketQuantity() {
        return ticketQuantity;
    }

    public void setTicketQuantity(int ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }

    public String getVenueID() {
        return venueID;
    }

    public void setVenueID(String venueID) {
        this.venueID = venueID;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * Returns the held list itself, so items a caller adds or removes change this object's list.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Stores the reference passed, without copying it, so later changes to that list show here;
     * null is accepted as is.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }
}
