/*
 * Every method is a one-way command from the presenter and none returns a value. Progress
 * indicators come as show and hide pairs, toggles as explicit on and off calls, and errors as
 * separate toast, snackbar and dialog methods, one for each cause.
 */
package com.dranotix.mobile.android.library.account.mvp.view;

import com.google.android.gms.common.api.Status;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.NotificationHelper;

/**
 * The account screen as its presenter drives it: the places it opens (sign-in, payments,
 * listings, support, about, feedback), the location and notification toggles with their progress
 * and error states, and the member header.
 */
public interface AccountView extends MvpView {

    void directToSignIn();

    void directToSignIn(boolean isFromAccount);

    void showUserNameEmail();

    void directToPaymentOptions(int paymentMethodCount);

    void hideUserNameEmail();

    void directToFanSupport(String url);

    void directToMyListings(String url);

    void showSignIn(int requestCode);

    void directToActiveListing();

    void directToTestUrl(String url, String name);

    void directToAbout();

    void directToGiveUsFeedback(String giveUsFeedbackUrl, String email, String subject, String message);

    void showLocationProgress();

    void hideLocationProgress();

    void toggleOffUseMyLocation();

    void showNotificationProgressBar();

    void hideNotificationProgressBar();

    void toggleOnReceiveNotifications();

    void toggleOffReceiveNotifications();

    void showPushNotificationDisabledSnackBar();

    void showLocationPermissionsAskingForLocationBasedNotificationDialog(NotificationHelper.LocationPermissionEvent event);

    /**
     * Takes a PermissionsRequest such as the one from AccountModel.getLocationPermissionRequest;
     * the result type lives in that same class, for AccountModel.setPermissionsResult.
     */
    void requestPermission(PermissionsRequest permissionsRequest);

    void showOfflineToast();

    void showInvalidCredentialsDialog();

    void showLocationPermissionsDeniedForLocationBasedNotificationSnackBar();

    void showLocationSettingsDeniedSnackBar();

    void showLocationPermissionsDeniedSnackBar();

    /**
     * The Play services Status can carry a resolution that opens the system prompt for turning on
     * location settings.
     */
    void showLocationSettingsPopup(Status status);

    void showLocationErrorDialog();

    void updateCurrentLocation();
}
