package com.dranotix.mobile.android.library.iccp.checkout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds the checkout presenter with all its parts for an activity.
 */
public interface ICCPCheckoutFactory {

    ICCPCheckoutPresenter createPresenter(AppCompatActivity activity);
}
