package com.dranotix.mobile.android.library.checkout.ui.views;

/**
 * Hears the taps on the links of a text (e.g. of an {@link InsuranceTextView}).
 */
public interface WebLinkListener {

    void onLinkClicked(String title, String url);
}
