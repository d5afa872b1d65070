package com.dranotix.mobile.android.library.iccp.checkout;

/**
 * Where checkout leads: a browser, sign-in, the store listing, the orders, or out.
 */
public interface ICCPCheckoutNavigator {

    void openBrowser(String url);

    void openSignIn();

    void openRateApplication();

    void openOrders();

    void closeCheckout();
}
