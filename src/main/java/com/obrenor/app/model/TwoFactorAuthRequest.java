package com.obrenor.app.model;

import java.io.Serializable;

/** A request for the two-factor authorization of a ticket action of this device for an order. */
public class TwoFactorAuthRequest implements Serializable {

    private String email;
    private String requestor;
    private String orderId;

    public TwoFactorAuthRequest(String email, String requestor, String orderId) {
        this.email = email;
        this.requestor = requestor;
        this.orderId = orderId;
    }

    public String getEmail() {
        return email;
    }

    public String getRequestor() {
        return requestor;
    }

    public String getOrderId() {
        return orderId;
    }
}
