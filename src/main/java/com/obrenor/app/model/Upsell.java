/*
 * A serializable holder for one extra offered with the tickets, filled and read through its
 * getters and setters. No setter checks or links any field to another, so the kind, price and both
 * quantities hold whatever the caller last set.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An extra (e.g. parking) offered with the tickets: its kind, title and detail text, unit price,
 * the quantity chosen and the most that may be bought.
 */
public class Upsell implements Serializable {

    private String id;
    /**
     * A TicketType value; UPSELL_TYPES lists the kinds counted as extras.
     */
    private TicketType type;
    private String summary;
    private String detail;
    private Price price;
    /**
     * No setter checks this against maxQuantity or for negatives; a caller that needs 0 to
     * maxQuantity enforces it.
     */
    private int quantity;
    private int maxQuantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TicketType getType() {
        return type;
    }

    public void setType(TicketType type) {
        this.type = type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    @Override
    public String toString() {
        // Detail, price and maxQuantity are left out of this text.
        return "Upsell{id=" + id + ", type=" + type + ", summary=" + summary + ", quantity=" + quantity + "}";
    }
}
