/*
 * Holds one product line of a cart or transaction event in final fields, set by the constructor
 * and read back through the getters. Unlike TmProduct, it keeps the quantity as an int and has no
 * brand field.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import java.util.Map;

/**
 * One product line of a UAL (mParticle) cart or transaction event.
 */
public class UalProduct {

    private final String name;
    private final String id;
    private final String variant;
    private final String category;
    private final double price;
    private final int quantity;
    private final Map<String, String> attributes;

    /**
     * The string parameters come in the order name, id, variant, category, so swapping two of them
     * still compiles. The attributes map is kept by reference, so the caller's later changes to it
     * show through getAttributes.
     */
    public UalProduct(String name, String id, String variant, String category, double price, int quantity,
                      Map<String, String> attributes) {
        this.name = name;
        this.id = id;
        this.variant = variant;
        this.category = category;
        this.price = price;
        this.quantity = quantity;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getVariant() {
        return variant;
    }

    public String getCategory() {
        return category;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
