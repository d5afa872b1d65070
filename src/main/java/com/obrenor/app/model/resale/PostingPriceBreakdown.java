package com.obrenor.app.model.resale;

import com.obrenor.app.model.Price;

import java.io.Serializable;

/**
 * The buyer's price of a resale posting, broken down into the selling price and its fees.
 */
public class PostingPriceBreakdown implements Serializable {

    /** What the buyer pays for one ticket at the quoted selling price, fees included. */
    private Price price;

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
