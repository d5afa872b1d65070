package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The answer to a redemption lookup: the redemption, the cart of the tickets it gives (its first
 * offer is shown) and the id of the order that holds them once claimed.
 */
public class RedemptionResponse implements Serializable {

    private Redemption redemption;
    private Cart cart;
    private String orderId;

    public Redemption getRedemption() {
        return redemption;
    }

    public void setRedemption(Redemption redemption) {
        this.redemption = redemption;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
