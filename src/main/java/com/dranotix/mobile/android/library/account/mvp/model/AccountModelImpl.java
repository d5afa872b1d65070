/*
 * Backs the account screen by reading and writing stored preferences, running sign-out, building
 * support and feedback strings, and managing location and notification settings. Location work
 * runs asynchronously: fetchCurrentLocation starts updates, and the first fix goes to
 * lookupAddressFromLocation, which reverse-geocodes it and hands a city-precision address to
 * processLocationMarket, which stores the resolved market in MarketLocationManager and
 * UserPreference. These flows report results by posting LocationHelper events on the default
 * EventBus, not by return values. Payment actions are forwarded to a MemberPaymentMethodsListener,
 * which has to be set before openPaymentOptions is called.
 */
package com.dranotix.mobile.android.library.account.mvp.model;

import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.NotificationPreference;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.listeners.MarketIdChangeListener;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.location.LocationSearchHelper;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AccountModelImpl implements AccountModel, Handler.Callback {

    /**
     * Notification preferences visited by handleMessage; the constructor sets this to null, and
     * while it is null handleMessage skips its loop.
     */
    private List<NotificationPreference> preferences;

    /**
     * Protected, so it is visible to subclasses and same-package code; handleNotifications routes
     * every push enable or disable call through it.
     */
    protected NotificationHelper notificationHelper;

    /**
     * openFanWallet dereferences this directly, so it must be set through
     * setMemberPaymentMethodsListener before openPaymentOptions runs.
     */
    private MemberPaymentMethodsListener memberPaymentMethodsListener;

    public AccountModelImpl() {
        preferences = null;
        notificationHelper = new NotificationHelper();
    }

    /**
     * Keeps Object's identity-based hash; equals is not overridden in this class, so instances
     * also compare by identity.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setMemberPaymentMethodsListener(MemberPaymentMethodsListener listener) {
        this.memberPaymentMethodsListener = listener;
    }

    @Override
    public boolean isUserSignedIn() {
        return MemberPreference.isSignedIn(SharedToolkit.getApplicationContext());
    }

    /**
     * Clears the signed-in member state first, then user-specific data: the authentication
     * session, search histories held in three places, the tracker's user, the stored geolocation
     * and every entry in the Firebase app index.
     */
    @Override
    public void signUserOut() {
        MemberPreference.signOut(SharedToolkit.getApplicationContext());

        TMAuthenticationManager.getInstance().logout();

        LocationSearchHelper.clearLocationSearchHistory();
        SharedToolkit.getUserTracker().signOut();
        UserPreference.clearSearchHistory();

        MarketLocationManager.INSTANCE.clearLocationSearchHistory();
        MarketLocationManager.INSTANCE.clearGeoLocation();

        FirebaseAppIndex.getInstance().removeAll();
    }


    @Override
    public void openPaymentOptions() {
        openFanWallet();
    }

    private void openFanWallet() {
        memberPaymentMethodsListener.openPaymentMethod();
    }

    @Override
    public String getFanSupportWebViewUrl() {

        // Chooses the French support URL when the device locale language is French and the default
        // URL otherwise; both are read from AppPreference.
        return InboxUtils.isDeviceLocaleLangFrench() ?  AppPreference.getFanSupportUrlFrench(SharedToolkit.getApplicationContext()) : AppPreference.getFanSupportUrl(SharedToolkit.getApplicationContext()) ;
    }

    @Override
    public String getGiveUsFeedbackUrl() {
        return AppPreference.getCustomerFeedbackEmail(SharedToolkit.getApplicationContext());
    }

    @Override
    public String getEmail() {
        // Returns the same stored value as getGiveUsFeedbackUrl.
        return AppPreference.getCustomerFeedbackEmail(SharedToolkit.getApplicationContext());
    }

    @Override
    public String getSubject() {
        return AppPreference.getCustomerFeedbackEmailSubject(SharedToolkit.getApplicationContext());
    }

    /**
     * Builds the feedback email body as a run of blank lines, a dashed divider, "<name> Android
     * App v<version>", then the installation id. For example, with name "App", version "5.2" and
     * id "abc", the body ends with "App Android App v5.2\nabc\n".
     */
    @Override
    public String getMessage() {
        String appName = SharedToolkit.getApplicationContext().getString(R.string.tm_app_name);
        String appVersionName = ToolkitHelper.getAppVersionName(SharedToolkit.getApplicationContext());

        String installationId = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
        // Prefers the installation id stored in UserPreference and falls back to the toolkit's id
        // when the stored value is empty.
        if (TmUtil.isEmpty(installationId)) {
            installationId = ToolkitHelper.getInstallationId(SharedToolkit.getApplicationContext());
        }

        String format = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n---------------------------------------\n%s Android App v%s";
        String message = String.format(format, appName, appVersionName);
        message += "\n" + installationId + "\n";
        return message;
    }

    /**
     * Visits each stored preference and sets its active flag back to the value it held before the
     * ordinal lookup. Returns true in every case, so the Handler treats the message as consumed.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (preferences != null) {
            for (NotificationPreference preference : preferences) {
                boolean oldActive = preference.isActive();
                preference.getType().ordinal();

                preference.setActive(oldActive);

            }
        }

        return true;
    }

    @Override
    public boolean isLocationEnabled() {
        return MarketLocationManager.INSTANCE.isLocationEnabled();
    }

    @Override
    public boolean isAutoLocateEnabled() {
        return MarketLocationManager.INSTANCE.isAutoLocationEnabled(SharedToolkit.getApplicationContext());
    }

    @Override
    public boolean hasLocationPermissions() {
        return MarketLocationManager.INSTANCE.hasLocationPermissions();
    }

    @Override
    public boolean isConnected() {
        return SharedToolkit.isConnected();
    }

    @Override
    public Tracker getTracker() {
        return SharedToolkit.getTracker();
    }

    /**
     * Starts location updates and reports only through EventBus. A fix posts LocationFoundEvent,
     * stops updates and moves on to reverse geocoding. A failure logs the error and posts
     * LocationUnavailableEvent. startLocationUpdate can also throw synchronously: an unavailable
     * location maps to LocationUnavailableEvent and missing permission maps to
     * NoLocationPermissionsEvent.
     */
    @Override
    public void fetchCurrentLocation() {
        try {
            MarketLocationManager.INSTANCE.startLocationUpdate(new LocatorCallback() {
                @Override
                public void locationFound(Location loc) {
                    EventBus.getDefault().post(new LocationHelper.LocationFoundEvent(loc));
                    // Stopping after the first fix makes this a one-shot request, so it is not a
                    // continuous stream of updates.
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                    lookupAddressFromLocation(loc);
                }

                @Override
                public void locationFailed(Exception e) {
                    Timber.d(MarketLocationManager.INSTANCE.getMessageFromFailure("Location fetch failed", e));
                    EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());

                    // The failure path also stops updates, so neither outcome leaves the location
                    // request running.
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                }
            });
        } catch (CoreLocationManager.LocationUnavailableException msg) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } catch (CoreLocationManager.NoLocationPermissionException msg){
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    @Override
    public void enableAutoLocate(boolean isAutoLocate) {
        // The flag is saved before the permission check, so it persists even when no location
        // fetch follows.
        MarketLocationManager.INSTANCE.setAutoLocationEnabled(isAutoLocate);

        // A fetch starts only when auto-locate is being turned on and coarse location permission
        // is held.
        if (isAutoLocate && PermissionUtil.hasCoarseLocationPermission()) {
            fetchCurrentLocation();
        }
    }

    @Override
    public PermissionsRequest getLocationPermissionRequest() {
        return null;
    }

    @Override
    public void setPermissionsResult(PermissionsRequest.PermissionsResult result) { }

    @Override
    public void populatePreferences() {
    }

    /**
     * Has three outcomes. A non-empty list leads to market processing plus
     * AddressAvailableFromLatLng. A null list posts GoogleApiUnavailableEvent.
     */
    @Override
    public void lookupAddressFromLocation(final Location location) {
        MarketLocationManager.INSTANCE.reverseGeocode(location, addressList -> {
            if (addressList != null && addressList.size() > 0) { // Just because list is not null doesn't mean it's not empty.
                //process market only if we find a decent address (city precision)
                Address addressCityPrecision = SystemGeocoder.Companion.getCityPrecisionFromAddressList(addressList);
                // Market processing completes asynchronously, so the address event on the next
                // line is posted without waiting for the market result.
                processLocationMarket(ToolkitHelper.updateGeoCoderAddress(addressCityPrecision));
                EventBus.getDefault().post(new LocationHelper.AddressAvailableFromLatLng(ToolkitHelper.updateGeoCoderAddress(addressCityPrecision), true));
            } else if (addressList == null) {
                EventBus.getDefault().post(new LocationHelper.GoogleApiUnavailableEvent(1, ""));
            }
        });
    }

    /**
     * Resolves a city-level address to a market and, on success, writes it into
     * MarketLocationManager and UserPreference. MarketIdAvailableEvent is posted in all three
     * outcomes: empty market id, stored market and failure. The event alone therefore does not
     * tell listeners which outcome occurred.
     */
    private void processLocationMarket(Address addressCityPrecision) {
        MarketLocationManager.INSTANCE.processAddressMarket(addressCityPrecision, new CityMarketLookupCallback() {
            @Override
            public void onSuccess(LocationMarketModel locationMarketModel) {
                // With an empty market id nothing is stored. Any other id is parsed with
                // Integer.valueOf below, which throws NumberFormatException on non-numeric text.
                if (locationMarketModel.getMarketId().isEmpty()) {
                    EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
                } else {
                    String countryCode = locationMarketModel.getCountryCode();
                    UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), countryCode);

                    // Latitude and longitude are parsed with Double.valueOf here and again for
                    // setCurrentLocation, so all three location stores receive the same
                    // coordinates.
                    LatLon latLon = new LatLon(Double.valueOf(locationMarketModel.getLatitude()), Double.valueOf(locationMarketModel.getLongitude()));
                    MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit.getApplicationContext(), latLon);
                    MarketLocationManager.INSTANCE.setCurrentMarketId(SharedToolkit.getApplicationContext(), Integer.valueOf(locationMarketModel.getMarketId()));
                    MarketLocationManager.INSTANCE.setCurrentLocationName(SharedToolkit.getApplicationContext(), locationMarketModel.getMarketName());
                    MarketLocationManager.INSTANCE.setCurrentLocation(SharedToolkit.getApplicationContext(), Double.valueOf(locationMarketModel.getLatitude()), Double.valueOf(locationMarketModel.getLongitude()));
                    MarketLocationManager.INSTANCE.setCurrentMarketId(SharedToolkit.getApplicationContext(), Integer.valueOf(locationMarketModel.getMarketId()));
                    MarketLocationManager.INSTANCE.setLocationMarketModel(locationMarketModel);

                    UserPreference.setMarketLocation(SharedToolkit.getApplicationContext(), latLon);
                    UserPreference.setCurrentMarketId(SharedToolkit.getApplicationContext(), Integer.valueOf(locationMarketModel.getMarketId()));

                    // Passes the market description as the first argument and the market name as
                    // the third, leaving the second empty. saveUserAddress fills the same slots
                    // with locality and admin area instead.
                    UserLocationPreferenceManager.getInstance().changeMarketAndNotify(
                            locationMarketModel.getDescription(),
                            "",
                            locationMarketModel.getMarketName(),
                            locationMarketModel.getCountryCode());

                    EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
                }
            }

            @Override
            public void onFail() {
                EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
            }
        });
    }

    /**
     * Success and failure both post the same MarketIdAvailableEvent, so the event only signals
     * that the lookup finished.
     */
    @Override
    public void updateStoredMarketLocation(LatLon latLon) {
        UserLocationPreferenceManager.getInstance().getMarketIdForNewPreferredLocation(latLon, new MarketIdChangeListener() {
            @Override
            public void onSuccessFetchingMarketId() {
                EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
            }

            @Override
            public void onFailedFetchingMarketId() {
                EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
            }
        });
    }

    /**
     * Updates only MarketLocationManager; unlike processLocationMarket, it neither writes
     * UserPreference nor changes the market id.
     */
    @Override
    public void setLocation(LatLon location) {
        MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit.getApplicationContext(), location);
    }

    @Override
    public void saveUserAddress(Address address) {
        // Falls back to the sub-locality when the locality is null or empty. For example, a
        // locality of "" with a sub-locality of "Downtown" stores "Downtown".
        String locality = !TextUtils.isEmpty(address.getLocality()) ? address.getLocality() : address.getSubLocality();
        UserLocationPreferenceManager.getInstance().changeMarketAndNotify(
                locality,
                address.getAdminArea(),
                "",
                address.getCountryName());
    }

    @Override
    public boolean hasUserSetNotificationPref() {
        return UserPreference.hasUserSetNotificationPref(SharedToolkit.getApplicationContext());
    }

    /**
     * Reads the in-app master toggle that handleNotifications stores.
     */
    @Override
    public boolean hasMasterTogglePref() {
        return UserPreference.getMasterToggle(SharedToolkit.getApplicationContext());
    }

    /**
     * Reports the system-level notification setting for the app, which is separate from the in-app
     * master toggle.
     */
    @Override
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled();

    }

    /**
     * On international builds, turning notifications on while the system blocks them posts
     * PushNotificationDisabledEvent and returns before anything is saved. Otherwise the toggle is
     * stored and simple push follows it. Location-based push is enabled only when the toggle is
     * on, the build is international, fine or coarse permission is held and background permission
     * is held; every other case disables it. For example, toggle on with a domestic build enables
     * simple push and disables location push.
     */
    @Override
    public void handleNotifications(boolean isChecked) {
        if (isChecked && SharedToolkit.isInternationalBuild() && !isNotificationEnabled()) {
            EventBus.getDefault().post(new NotificationHelper.PushNotificationDisabledEvent());
            return;
        }

        UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), isChecked);

        if (isChecked) {
            notificationHelper.enableSimplePushNotification();
        } else {
            notificationHelper.disableSimplePushNotification();
        }

        if (isChecked && SharedToolkit.isInternationalBuild()
                && (notificationHelper.hasFineLocationPermission() || notificationHelper.hasCoarseLocationPermission())
                && notificationHelper.hasBackgroundLocationPermission()) {
            notificationHelper.enableLocationBasedPushNotification();
        } else {
            notificationHelper.disableLocationBasedPushNotification();
        }
    }

    /**
     * Callbacks for payment-method UI; the only one this class invokes is openPaymentMethod,
     * through openPaymentOptions.
     */
    public interface MemberPaymentMethodsListener {
        void showProgressBar();
        void dismissProgressBar();
        void memberPaymentMethodsRetrieved(int numberOfPaymentMethods);
        void openPaymentMethod();
        void showInvalidCredentialsDialog();
    }

    private static final String TAG = "AccountModelImpl";
}
