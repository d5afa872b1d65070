/*
 * Defines what the account screen's presenter offers: navigation actions the view carries out,
 * queries about sign-in, connectivity, notification and auto-locate settings, and callbacks for
 * the location-permission and location-settings flow. As a Mosby MvpPresenter it is bound to an
 * AccountView through the inherited attach and detach calls.
 */
package com.dranotix.mobile.android.library.account.mvp.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.mobile.android.library.account.mvp.view.AccountView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.NotificationHelper;

public interface AccountPresenter extends MvpPresenter<AccountView> {
    void openSignIn();

    boolean isUserSignedIn();

    Tracker getTracker();

    void signUserOut();

    boolean isConnected();

    void openFanSupport();

    /**
     * Unlike the other open methods, this one takes a Context, so it can start a screen without
     * going through the view.
     */
    void openHelp(Context context);

    void openAbout();

    void openMyListings(String accountUrl);

    void openGiveUsFeedback();

    void openPaymentOptions();

    boolean hasUserSetNotificationPref();

    void openTestUrl(String url, String title);

    boolean isNotificationEnabled();

    boolean hasMasterTogglePref();

    void handleNotifications(boolean turnOnNotifications);

    void populatePreferences();

    boolean isEnabledAutoLocate();

    void enableAutoLocate(boolean enable);

    boolean hasLocationPermission();

    /**
     * The event's concrete type tells the implementation which permission request to raise.
     */
    void onLocationPermissionsAskingPositive(NotificationHelper.LocationPermissionEvent event);

    void onLocationPermissionsAskingNegative();

    void onGeoAddressAvailable(LocationHelper.AddressAvailableFromLatLng address);

    void onRequestPermissionResult(PermissionsRequest.PermissionsResult result);

    void onLocationSettingsGranted();

    void onLocationFoundEvent(LocationHelper.LocationFoundEvent event);

    void onShowLocationSettingsPopup(LocationHelper.ShowLocationSettingsPopup event);

    void onLocationSettingsDeclined();
}
