/*
 * Defines the contract between the event details activity and its presenter. The boolean handlers
 * report whether the presenter consumed the event. For activity and permission results, the
 * activity falls back to default handling on false, and it ignores what onBackPressed returns. The
 * getters expose the collaborators the factory injects.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

public interface ICCPEventDetailsPresenter {
    void start();

    boolean onBackPressed();

    boolean onOptionCalendarSelected();

    boolean onOptionHomeSelected();

    boolean onOptionShareSelected();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    AppCompatActivity getActivity();

    LifecycleOwner getLifecycleOwner();

    ICCPTracker getTracker();

    ICCPEventDetailsView getView();

    ICCPEventDetailsViewModel getModel();

    ICCPEventDetailsNavigator getNavigator();

    ICCPConfigUrlCategoriser getEventDetailUrlCategoriser();

    ICCPConfigUrlCategoriser getCheckoutUrlCategoriser();

    LocalizationHelper getLocalizationHelper();

    void startLoginOrCheckout(String checkoutURL);
}
