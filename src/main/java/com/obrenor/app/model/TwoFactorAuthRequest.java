package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A two-factor authorization request for an action on the tickets of an order: the order and the
 * device that asks.
 */
public class TwoFactorAuthRequest implements Serializable {

    private final String orderId;
    private final String deviceId;

    public TwoFactorAuthRequest(String orderId, String deviceId) {
        this.orderId = orderId;
        this.deviceId = deviceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "TwoFactorAuthRequest{orderId=" + orderId + ", deviceId=" + deviceId + "}";
    }
}
