package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

/**
 * The checkout screen's logic: the activity hands it its lifecycle and results; the parts it
 * works with (view, tracker, navigator, view model, localization, URL categoriser) are reachable
 * through it, so that a presenter can wrap another.
 */
public interface ICCPCheckoutPresenter {

    void onCreate(AppCompatActivity activity, ICCPCheckoutViewModel viewModel);

    void onBackPressed();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    ICCPCheckoutView getView();

    ICCPTracker getTracker();

    ICCPCheckoutNavigator getNavigator();

    ICCPCheckoutViewModel getViewModel();

    LocalizationHelper getLocalizationHelper();

    ICCPConfigUrlCategoriser getCheckoutUrlCategoriser();
}
