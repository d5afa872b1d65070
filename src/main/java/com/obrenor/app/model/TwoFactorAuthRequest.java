package com.obrenor.app.model;

import java.io.Serializable;

/** A request for the two-factor authorization of a ticket action of this device for an order. */
public class TwoFactorAuthRequest implements Serializable {

    private String email;
    private String deviceId;
    private String orderId;

    public TwoFactorAuthRequest(String email, String deviceId, String orderId) {
        this.email = email;
        this.deviceId = deviceId;
        this.orderId = orderId;
    }

    public String getEmail() {
        return email;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOrderId() {
        return orderId;
    }
}
