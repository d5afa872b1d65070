package com.dranotix.mobile.android.library.iccp.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * The cart timer that the checkout page reports through its JavaScript interface
 * (onCartExpirationTimerUpdate), e.g. {"remainingSeconds": 540}. A missing value reads as 0.
 */
public class CartExpirationTimer {

    @SerializedName("remainingSeconds")
    private int remainingSeconds;

    public int getRemainingSeconds() {
        return remainingSeconds;
    }
}
