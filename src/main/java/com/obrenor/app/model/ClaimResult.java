package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The answer to a redemption claim: the order that now holds the member's tickets.
 */
public class ClaimResult implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
