package com.dranotix.presencesdk.resale.resalesdk;

/**
 * What the resale SDK is started with: the order to resell from and the user's access token.
 */
public class TmxResaleSdkModel {

    private final String mOrderId;
    private final String mAccessToken;

    public TmxResaleSdkModel(String orderId, String accessToken) {
        mOrderId = orderId;
        mAccessToken = accessToken;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
