package com.obrenor.app.model;

/**
 * The actions a member can take on the tickets of an order.
 */
public final class OrderOptions {

    private OrderOptions() {
    }

    public enum OrderType {
        TRANSFER,
        RESALE
    }
}
