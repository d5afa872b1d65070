/*
 * Mixes queries that answer at once (sign-in, connectivity, permission and preference states, the
 * parts of the support and feedback links) with commands whose outcome comes later as bus events,
 * not as return values. A caller that needs those outcomes therefore subscribes to the bus before
 * calling.
 */
package com.dranotix.mobile.android.library.account.mvp.model;

import android.location.Address;
import android.location.Location;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;

/**
 * Data side of the account screen: sign-in state, support and feedback links, location and
 * notification preferences. Asynchronous results are posted as events on the default EventBus.
 */
public interface AccountModel {

    boolean isUserSignedIn();

    void signUserOut();

    void openPaymentOptions();

    String getFanSupportWebViewUrl();

    String getGiveUsFeedbackUrl();

    /**
     * Together with getGiveUsFeedbackUrl, this and the next two supply the four string arguments
     * of AccountView.directToGiveUsFeedback.
     */
    String getEmail();

    String getSubject();

    String getMessage();

    boolean isLocationEnabled();

    boolean isAutoLocateEnabled();

    boolean hasLocationPermissions();

    boolean isConnected();

    Tracker getTracker();

    void fetchCurrentLocation();

    void enableAutoLocate(boolean isAutoLocate);

    PermissionsRequest getLocationPermissionRequest();

    void setPermissionsResult(PermissionsRequest.PermissionsResult result);

    void populatePreferences();

    void lookupAddressFromLocation(Location location);

    void updateStoredMarketLocation(LatLon latLon);

    void setLocation(LatLon location);

    void saveUserAddress(Address address);

    boolean hasUserSetNotificationPref();

    boolean hasMasterTogglePref();

    boolean isNotificationEnabled();

    void handleNotifications(boolean isChecked);
}
