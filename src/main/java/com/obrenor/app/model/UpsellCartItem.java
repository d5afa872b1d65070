package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An upsell (extra item such as parking) in the cart.
 */
public class UpsellCartItem implements Serializable {

    private String id;
    private String name;
    private double price;
    private int quantity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The price of one item. */
    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
