/*
 * Runs the account screen's logic over an AccountModelImpl it creates and owns. Queries about
 * sign-in, connectivity and preferences go straight to that model, and user actions become view
 * navigation only while a view is attached. Location and notification events arrive from the
 * EventBus, and the presenter is subscribed only between attachView and detachView. The location
 * flow starts from enableAutoLocate or a missing-permission event. It moves through a permission
 * request shown by the view to onRequestPermissionResult, which either reports the denial or
 * fetches the current location.
 */
package com.dranotix.mobile.android.library.account.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.account.mvp.model.AccountModelImpl;
import com.dranotix.mobile.android.library.account.mvp.view.AccountView;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.android.shared.util.LocationAnalyticsUtil;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.NotificationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPresenterImpl extends MvpBasePresenter<AccountView> implements
        AccountPresenter, AccountModelImpl.MemberPaymentMethodsListener {

    /**
     * Built in the constructor, which also registers this presenter as the model's payment-methods
     * listener.
     */
    private final AccountModelImpl accountModelImpl;
    /**
     * Set on the first positive permission prompt and cleared only by a negative answer or a
     * denied REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION result. While it is set, further
     * permission events are dropped, so at most one request is raised at a time.
     */
    private boolean locationPermissionsAskingPositiveAlready = false;

    public AccountPresenterImpl() {
        accountModelImpl = new AccountModelImpl();
        // The model's callbacks to this presenter (payment methods, progress bar, invalid
        // credentials) go through this listener.
        accountModelImpl.setMemberPaymentMethodsListener(this);
    }

    @Override
    public void attachView(AccountView view) {
        super.attachView(view);
        // Subscribing here and unsubscribing in detachView ties every @Subscribe handler below to
        // the view's lifetime. EventBus throws if the same subscriber registers twice, so attach
        // and detach must alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openSignIn() {
        if (isViewAttached()) {
            getView().directToSignIn();
        }
    }

    @Override
    public boolean isUserSignedIn() {
        return accountModelImpl.isUserSignedIn();
    }

    @Override
    public boolean isConnected() {
        return accountModelImpl.isConnected();
    }

    @Override
    public Tracker getTracker() {
        return accountModelImpl.getTracker();
    }

    @Override
    public void signUserOut() {
        accountModelImpl.signUserOut();
        if (isViewAttached()) {
            getView().hideUserNameEmail();
        }
    }

    @Override
    public void openFanSupport() {
        if (isViewAttached()) {
            getView().directToFanSupport(accountModelImpl.getFanSupportWebViewUrl());
        }
    }

    @Override
    public void openHelp(Context context) {
        // Starts HelpActivity from the caller's context without checking for a view, so it works
        // even when none is attached.
        Intent i = new Intent(context, HelpActivity.class);
        context.startActivity(i);
    }

    @Override
    public void openAbout() {
        if (isViewAttached()) {
            getView().directToAbout();
        }
    }

    @Override
    public void openMyListings(String accountUrl) {
        if (isViewAttached()) {
            // International builds go straight to the given URL. Other builds first check the
            // signed-in flag through MemberPreference rather than the model.
            if (SharedToolkit.isInternationalBuild()) {
                getView().directToMyListings(accountUrl);
            } else {
                if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
                    getView().directToActiveListing();
                } else {
                    // request code for signing in before opening listings
                    getView().showSignIn(234);
                }
            }
        }
    }

    @Override
    public void openGiveUsFeedback() {
        if (isViewAttached()) {
            getView().directToGiveUsFeedback(
                    accountModelImpl.getGiveUsFeedbackUrl(),
                    accountModelImpl.getEmail(),
                    accountModelImpl.getSubject(),
                    accountModelImpl.getMessage());
        }
    }

    @Override
    public void openPaymentOptions() {
        if (isViewAttached()) {
            // With no connection the request is dropped and the view gets no feedback.
            if (SharedToolkit.isConnected()) {
                accountModelImpl.openPaymentOptions();
            }
        }
    }


    @Override
    public boolean hasUserSetNotificationPref() {
        return accountModelImpl.hasUserSetNotificationPref();
    }

    @Override
    public boolean hasMasterTogglePref() {
        return accountModelImpl.hasMasterTogglePref();
    }

    @Override
    public boolean isNotificationEnabled() {
        return accountModelImpl.isNotificationEnabled();
    }

    @Override
    public void openTestUrl(String url,String tmMobileTitleName) {
        if (isViewAttached()) {
            getView().directToTestUrl(url,tmMobileTitleName);
        }
    }

    @Override
    public void handleNotifications(boolean turnOnNotifications) {
        accountModelImpl.handleNotifications(turnOnNotifications);
    }

    @Override
    public void populatePreferences() {
        accountModelImpl.populatePreferences();
    }

    @Override
    public boolean isEnabledAutoLocate() {
        return accountModelImpl.isAutoLocateEnabled();
    }

    @Override
    public void enableAutoLocate(boolean enable) {
        // The model is updated before the view is touched, whatever the value of enable.
        accountModelImpl.enableAutoLocate(enable);
        if(enable){
            // Enabling with the permission held and a view attached only shows progress. Otherwise
            // a NoLocationPermissionsEvent is posted, and onNoLocationPermissionsEvent turns it
            // into a permission request, dropping it if no view is attached.
            if(getView()!=null && hasLocationPermission()){
                getView().showLocationProgress();
            }else{
                EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
            }
        }

    }

    @Override
    public boolean hasLocationPermission() {
        return accountModelImpl.hasLocationPermissions();
    }

    @Subscribe
    public void onPushNotificationDisabledEvent(NotificationHelper.PushNotificationDisabledEvent event){
        AccountView view = getView();
        if(view!=null){
            view.toggleOffReceiveNotifications();
            view.toggleOnReceiveNotifications();
            view.showPushNotificationDisabledSnackBar();
        }
    }

    @Subscribe
    public void onNoLocationPermissionsEvent(LocationHelper.NoLocationPermissionsEvent event) {
        AccountView view = getView();
        if (view != null) {
            view.requestPermission(accountModelImpl.getLocationPermissionRequest());
        }
    }

    @Subscribe
    public void onNoFineLocationPermissionEvent(NotificationHelper.NoFineLocationPermissionEvent event) {
        AccountView view = getView();
        if (view != null) {
            onLocationPermissionsAskingPositive(event);
        }
    }

    @Subscribe
    public void onNoBackgroundLocationPermissionEvent(NotificationHelper.NoBackgroundLocationPermissionEvent event) {
        AccountView view = getView();
        // Background location permission exists only from Android Q (API 29), so on earlier
        // versions this event is ignored.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onLocationPermissionsAskingPositive(event);
        }
    }

    @Subscribe
    public void onNoFineAndCoarseLocationPermissionEvent(NotificationHelper.NoFineAndCoarseLocationPermissionEvent event) {
        AccountView view = getView();
        if (view != null) {
            onLocationPermissionsAskingPositive(event);
        }
    }

    @Override
    public void onLocationPermissionsAskingPositive(NotificationHelper.LocationPermissionEvent event) {
        // The first event wins. For example, if fine-location and background events arrive
        // together, only the first raises a request until the flag is cleared.
        if (locationPermissionsAskingPositiveAlready) {
            return;
        }
        // The flag is set before the view check, so an event handled with no view attached still
        // holds back later events until the flag is cleared.
        locationPermissionsAskingPositiveAlready = true;

        AccountView view = getView();
        if (view != null) {
            // Each missing-permission event maps to its matching request from a new
            // NotificationHelper. Any other LocationPermissionEvent type sets the flag but raises
            // no request.
            if (event instanceof NotificationHelper.NoFineLocationPermissionEvent) {
                view.requestPermission(new NotificationHelper().getFineLocationPermissionRequest());
            } else if ((event instanceof NotificationHelper.NoBackgroundLocationPermissionEvent)) {
                view.requestPermission(new NotificationHelper().getBackgroundLocationPermissionRequest());
            } else if ((event instanceof NotificationHelper.NoFineAndCoarseLocationPermissionEvent)) {
                view.requestPermission(new NotificationHelper().getFineAndCoarseLocationPermissionRequest());
            }
        }
    }

    @Override
    public void onLocationPermissionsAskingNegative() {

        // Clearing the flag lets the next missing-permission event prompt again.
        locationPermissionsAskingPositiveAlready = false;

        AccountView view = getView();
        if (view != null) {
            view.showLocationPermissionsDeniedForLocationBasedNotificationSnackBar();
        }

    }

    /**
     * Handles two request codes: 1 for the auto-locate request and
     * REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION for notifications. Results with any other
     * code are ignored.
     */
    @Override
    public void onRequestPermissionResult(PermissionsRequest.PermissionsResult result){

        // 1: location permission request, REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION:
        // app-side location permission request
        if(result.requestCode == 1) {

            // The model gets the result before the checks below ask it about location state.
            accountModelImpl.setPermissionsResult(result);
            // Even once foreground access is settled, a missing background permission is requested
            // through the bus. That request still passes through
            // onNoBackgroundLocationPermissionEvent, so it is subject to the API level and the
            // one-request flag.
            if(!PermissionUtil.hasBackgroundLocationPermission() && SharedToolkit.shouldRequestBackgroundLocation()){
                EventBus.getDefault().post(new NotificationHelper.NoBackgroundLocationPermissionEvent());
            }
            // Disabled location services are checked before permissions, so they produce the
            // settings snackbar even when permission was also denied. Both failure branches hide
            // progress and switch off the use-my-location toggle.
            if (!accountModelImpl.isLocationEnabled()) {
                if (getView() != null) {
                    getView().showLocationSettingsDeniedSnackBar();
                    getView().hideLocationProgress();
                    getView().toggleOffUseMyLocation();
                }
            } else if(!accountModelImpl.hasLocationPermissions()) {
                if (getView() != null) {
                    getView().showLocationPermissionsDeniedSnackBar();
                    getView().hideLocationProgress();
                    getView().toggleOffUseMyLocation();
                    LocationAnalyticsUtil.Companion.trackLocationPermissionDeclined(SharedToolkit.getApplicationContext());
                }
            } else {
                if (getView() != null) {
                    // With the permission now held, enableAutoLocate(true) shows progress before
                    // the fetch. The progress is hidden again when onMarketIdFetchedEvent or
                    // onLocationUnavailableEvent runs.
                    enableAutoLocate(true);
                    accountModelImpl.fetchCurrentLocation();
                    getView().toggleOnReceiveNotifications();
                    LocationAnalyticsUtil.Companion.trackLocationPermissionGranted(SharedToolkit.getApplicationContext());
                }
            }
        }else if(result.requestCode == PermissionsRequest.REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION) {
            // If background access is still missing, it is asked for again rather than reading
            // grantResults.
            if(!PermissionUtil.hasBackgroundLocationPermission()){
                EventBus.getDefault().post(new NotificationHelper.NoBackgroundLocationPermissionEvent());
            }else{
                boolean granted = true;
                // ANDs every grant code. For example, {GRANTED, DENIED} gives false, while an
                // empty array leaves granted true, so an empty result counts as granted.
                for(int code : result.grantResults){
                    granted &= (code == PackageManager.PERMISSION_GRANTED);
                }
                if(granted) {
                    handleNotifications(true);
                }else{
                    // A denial clears the flag so that a later event can prompt again.
                    locationPermissionsAskingPositiveAlready = false;
                    getView().showLocationPermissionsDeniedForLocationBasedNotificationSnackBar();
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent event){}

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeoAddressAvailable(LocationHelper.AddressAvailableFromLatLng address) {

        // Delivered on the main thread. The latitude and longitude of the geocoded Address become
        // the model's location, and the full address is then saved through the model.
        LatLon latLon = new LatLon(address.getAddress().getLatitude(), address.getAddress().getLongitude());
        accountModelImpl.setLocation(latLon);
        accountModelImpl.saveUserAddress(address.getAddress());
    }

    @Override
    public void onLocationSettingsGranted(){
        // Called after the user accepts the location settings. It fetches directly, with no
        // permission check here.
        accountModelImpl.fetchCurrentLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketIdFetchedEvent(LocationHelper.MarketIdAvailableEvent event){
        if (getView() != null) {
            // A market id arriving ends the locate flow: the view refreshes its location display
            // and drops the progress indicator.
            getView().updateCurrentLocation();
            getView().hideLocationProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent event){
        // Ends the progress started by enableAutoLocate and then shows the location error dialog.
        getView().hideLocationProgress();
        getView().toggleOnReceiveNotifications();

        getView().showLocationErrorDialog();
    }

    @Override
    @Subscribe
    public void onShowLocationSettingsPopup(LocationHelper.ShowLocationSettingsPopup event){
        if(getView() != null){
            // The event's status is passed on so the view can present the settings prompt.
            getView().showLocationSettingsPopup(event.getStatus());
        }
    }

    @Override
    public void onLocationSettingsDeclined(){
        if (getView() != null) {
            // Unlike the failure branches in onRequestPermissionResult, this leaves the
            // use-my-location toggle as it is.
            getView().showLocationSettingsDeniedSnackBar();
            getView().hideLocationProgress();
        }
    }

    // MEMBER PAYMENT METHODS LISTENER

    @Override
    public void memberPaymentMethodsRetrieved(int paymentMethodCount) {
        if (getView() != null) {
            // The count reported by the model goes straight to the payment-options screen.
            getView().directToPaymentOptions(paymentMethodCount);
        }
    }

    @Override
    public void openPaymentMethod() {
        if (getView() != null) {
            // Opens the same screen with a count of 0.
            getView().directToPaymentOptions(0);
        }
    }

    @Override
    public void showProgressBar() {
        if (getView() != null) {
            // The model's progress callbacks drive the view's notification progress bar.
            getView().showNotificationProgressBar();
        }
    }

    @Override
    public void dismissProgressBar() {
        if (getView() != null) {
            getView().hideNotificationProgressBar();
        }
    }

    // Show invalid credentials dialog
    @Override
    public void showInvalidCredentialsDialog() {
        if (getView() != null) {
            getView().showInvalidCredentialsDialog();
        }
    }

}
