package com.obrenor.app.model.resale;

import java.io.Serializable;
import java.util.List;

/**
 * An offer in the cart: its id and description, the number of tickets, its fees per ticket and
 * whether it is a resale offer.
 */
public class CartOffer extends Offer implements Serializable {

    private String offerId;
    private String description;
    private int quantity;
    private List<Fee> fees;
    private boolean resale;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<Fee> getFees() {
        return fees;
    }

    public void setFees(List<Fee> fees) {
        this.fees = fees;
    }

    public boolean isResale() {
        return resale;
    }

    public void setResale(boolean resale) {
        this.resale = resale;
    }
}
