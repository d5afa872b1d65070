package com.dranotix.mobile.android.library.iccp.checkout;

/**
 * Taps on the checkout action bar's button, one per {@link ICCPCheckoutView.Button}.
 */
public interface ICCPCheckoutViewListener {

    void onReleaseTicketTap();

    void onRateApplicationTap();

    void onGoToOrdersTap();
}
