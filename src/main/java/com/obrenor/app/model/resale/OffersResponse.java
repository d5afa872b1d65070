/*
 * Holds the resale offers and their currency; a null offer list becomes an empty one.
 */
package com.obrenor.app.model.resale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The resale offers listed for an event, and their currency.
 */
public class OffersResponse implements Serializable {

    private final List<Offer> offers;
    private final String currency;

    public OffersResponse(List<Offer> offers, String currency) {
        // The given list is kept as passed, not copied.
        this.offers = offers != null ? offers : new ArrayList<Offer>();
        this.currency = currency;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public String getCurrency() {
        return currency;
    }
}
