/*
 * Lets the user pick a location by typing a search, tapping an autocomplete suggestion or recent
 * entry, or using the device position, then turns that choice into a market, stores it and closes.
 * Typed text and suggestions are forward-geocoded and device fixes are reverse-geocoded, and both
 * paths end in processLocation. From there the code either looks up a market through
 * processLocationMarket or runs a reachability check whose answer picks an error dialog. A found
 * market goes through onMarketIdSuccess, which writes preferences and switches market, then
 * setActivityResult, then event bus posts chosen by the launch flags, then finish. The fields
 * userSelectedLocation, autoLocationFetcherInvoked and networkReachabilityTask carry state between
 * these asynchronous callbacks.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.listeners.AsyncReachAbilityResponse;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.LocationAnalyticsUtil;
import com.dranotix.android.shared.util.MarketHelper;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ViewLocationBinding;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.handlers.AsyncReachAbilityTask;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingNewLocationHelperImpl;
import com.dranotix.mobile.android.library.location.RecentLocationsAdapter;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.retail.events.RefreshRetail;
import com.dranotix.mobile.android.library.retail.events.ReloadScreen;
import com.dranotix.mobile.android.library.retail.events.UpdateLocation;
import com.dranotix.mobile.android.library.ui.adapter.RecentLocationListAdapter;
import com.dranotix.mobile.android.library.ui.adapter.SelectLocationListAdapter;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;
import com.dranotix.mobile.android.library.util.ActivityExtensionsKt;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The activity is its own listener for list clicks, the auto-locate button, editor actions, Google
 * API connection callbacks and reachability results. Its run method is the delayed auto-location
 * step that doAutoLocation posts to a Handler.
 */
public class LocationSettingActivity extends AbstractActivity
        implements Runnable, AdapterView.OnItemClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AsyncReachAbilityResponse,
        TextView.OnEditorActionListener,
        View.OnClickListener {

    /**
     * Request code matched in onActivityResult. A RESULT_OK return leads to auto-location or the
     * location prompt, and a RESULT_CANCELED return re-queries the auto-location state.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2;


    public static final String CA = "CA";
    public static final String US = "US";
    public static final String USA = "USA";
    public static final String NZ = "NZ";
    public static final String NA = "NA";
    public static final String AU = "AU";
    public static final String UK = "UK";
    public static final String IE = "IE";
    /**
     * Before a country is compared with the stored global country, GB (the ISO code for the United
     * Kingdom) is replaced by UK.
     */
    public static final String GB = "GB";
    public static final String MX = "MX";

    public static final String EN_NZ = "en_nz";
    public static final String EN_AU = "en_au";
    /**
     * Result extra set to true only when CountrySelectionManager reports that a market change was
     * requested.
     */
    public static final String MARKET_CHANGED_KEY = "MARKET_CHANGED";
    private ViewLocationBinding viewLocationBinding;
    private RecentLocationListAdapter adapter;
    private Dialog dialog;
    private AlertDialog noMarketDialog;
    private AlertDialog offlineDialog;
    private AlertDialog locationDetectionFailureDialog;
    /**
     * While true, back restores the main location layout, hides the select-location layout and
     * clears this flag.
     */
    private boolean showSelectLocation = false;
    /**
     * Set when a device fix has been reverse-geocoded. In the market success callback it makes the
     * code post RefreshRetail, plus ReloadScreen when launched from the home screen.
     */
    private boolean autoLocationFetcherInvoked = false;
    /**
     * Read from the LAUNCHED_FROM_RETAIL_SCREEN extra. It chooses a ReloadScreen or RefreshRetail
     * post instead of the sticky UpdateLocation.
     */
    private boolean thisActivityWasLaunchedFromHomeScreen = false;
    /**
     * When true, every success path sets the result and finishes without posting any event bus
     * event.
     */
    private boolean thisActivityShouldNotHandleEventBusLogic = false;

    private AlertDialog invalidInputDialog;
    private final Tracker tracker;
    // selectLocationListLayout
    private SelectLocationListAdapter selectLocationListAdapter;

    /**
     * Suggestion text kept from the autocomplete click until the market lookup succeeds. It is
     * then copied into the market model and cleared so later lookups don't reuse it.
     */
    private String userSelectedLocation;

    // autoCompleteTextBox
    private AutoCompleteTextView mAutocompleteView;

    /**
     * Built lazily by locationCheck and created at most once per activity instance.
     */
    private LocationRequest fusedLocationRequest;
    private final Locale locale;
    /**
     * Holds only the most recent task. Each getNetworkReachAbilityTask call replaces it, so
     * cancelRequest can cancel only the last one.
     */
    private AsyncReachAbilityTask networkReachabilityTask;
    /**
     * Holds the city names offered as suggestions. The suggestion click reads the tapped item from
     * it, and ComplementarySearch checks whether exactly one entry matches.
     */
    private ArrayAdapter locationSuggestionsAdapter;

    private IntlOnboardingNewLocationHelperImpl locationHelper;

    private final AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Stops before any geocoding when offline and shows the offline dialog instead.
            if (!SharedToolkit.isConnected()) {
                getOfflineModeDialog().show();
                return;
            }
            try {
                Object item = locationSuggestionsAdapter.getItem(position);
                Timber.i("XXX-LocationSettingActivity mAutocompleteClickListener onItemClick address: " + item.toString());
                if (item != null) {
                    // The geocoder answers asynchronously, so the callback checks isFinishing. The
                    // text is stored before processLocation so the market success callback can
                    // attach it to the model.
                    MarketLocationManager.INSTANCE.forwardGeocode(item.toString(), addressList -> {
                        if (!isFinishing()) {
                            userSelectedLocation = item.toString();
                            processLocation(addressList);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception is only logged, so the screen stays as it was with no dialog.
                Timber.e(e.getMessage());
            }
        }
    };

    /**
     * Both fields are final, so they are read from the toolkit singletons when the activity object
     * is built, before onCreated runs.
     */
    public LocationSettingActivity() {
        locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
        tracker = SharedToolkit.getTracker();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops device location updates and cancels the latest reachability task before the event
        // bus unregistration.
        cancelRequest();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped again here because the activity can be destroyed without a
        // later onStop.
        MarketLocationManager.INSTANCE.stopLocationUpdate();
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

        ActivityExtensionsKt.initSystemToolBarUpdate(this);

        // The binding is inflated only once. initUI needs it, so it must exist before the toolbar
        // and initUI steps below.
        if (viewLocationBinding == null) {
            viewLocationBinding = DataBindingUtil.setContentView(this, R.layout.view_location);
        }
        setToolbar(findViewById(R.id.tool_bar));
        initUI();

        LinearLayout recentLocationsLayout = viewLocationBinding.locationLayout.recentLocationsLayout;
        RecyclerView recentlocationlistview = viewLocationBinding.locationLayout.recentlocationlistview;
        // Click handler for the recent-locations RecyclerView. It matches the recent-list branch
        // of onItemClick: compare the country, store the name, apply the market, set the result,
        // post a sticky event and finish.
        RecentLocationsAdapter recentLocationsAdapter = new RecentLocationsAdapter(model -> {
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked before userSelectedLocation: " + UserPreference.getUserSelectedLocation(SharedToolkit.getApplicationContext()));
            // check if country changes
            String currentCountry = model.getCountryCode();
            if (Objects.equals(currentCountry, LocationSettingActivity.GB)) {
                currentCountry = LocationSettingActivity.UK;
            }
            String previousCountry = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
            // Example: the model country GB becomes UK and then uk. If the stored global country
            // is uk, no change is requested; if it is us, a change is requested and
            // setActivityResult adds MARKET_CHANGED.
            CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(!Objects.equals(currentCountry.toLowerCase(Locale.ROOT), previousCountry));

            UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(), model.getUserSelectedLocation());
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked after userSelectedLocation: " + model.getUserSelectedLocation());
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked thisActivityWasLaunchedFromHomeScreen: " + thisActivityWasLaunchedFromHomeScreen);
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked launchedFromRetailScreen: " + thisActivityWasLaunchedFromHomeScreen);
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked thisActivityShouldNotHandleEventBusLogic: " + thisActivityShouldNotHandleEventBusLogic);
            onMarketIdSuccess(model);
            setActivityResult();
            if (thisActivityShouldNotHandleEventBusLogic) {
                finish();
                return Unit.INSTANCE;
            }
            if (thisActivityWasLaunchedFromHomeScreen) {
                // postSticky keeps the last event of each type in EventBus, so a subscriber that
                // registers after this activity finishes still receives it.
                EventBus.getDefault().postSticky(new ReloadScreen("DRAWER_MAIN_EVENTLIST"));
            } else {
                EventBus.getDefault().postSticky(new UpdateLocation());
            }
            finish();
            return Unit.INSTANCE;
        });
        // The same history feeds both the RecyclerView adapter and the list adapter. The section's
        // visibility comes from the list adapter count, so an empty history hides the whole
        // section.
        recentLocationsAdapter.submitList(MarketLocationManager.INSTANCE.getLocationHistory());
        recentlocationlistview.setVisibility(View.VISIBLE);
        recentlocationlistview.setAdapter(recentLocationsAdapter);
        updateLocationList(MarketLocationManager.INSTANCE.getLocationHistory());
        recentLocationsLayout.setVisibility(getAdapter().getCount() > 0 ? View.VISIBLE : View.GONE);
        // On a first creation no progress dialog exists yet, so this call does nothing.
        dismissProgressDialog();
        // All launch extras default to false when absent.
        boolean outsideAppRegion = getIntent().getBooleanExtra("OUTSIDE_APP_REGION", false);
        boolean notifyDatetimeDiscrepancy = getIntent().getBooleanExtra("NOTIFY_DATETIME_DISCREPANCY", false);
        // The home-screen flag is filled from the LAUNCHED_FROM_RETAIL_SCREEN extra. The click
        // handlers read it only when invoked, so reading it after the adapter setup still takes
        // effect.
        thisActivityWasLaunchedFromHomeScreen = getIntent().getBooleanExtra("LAUNCHED_FROM_RETAIL_SCREEN", false);
        thisActivityShouldNotHandleEventBusLogic = getIntent().getBooleanExtra("SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC", false);
        if (outsideAppRegion) {
            // A launch flagged as outside the app region shows the detection-failure dialog
            // immediately.
            getLocationDetectionFailureDialog().show();
        }
        if (notifyDatetimeDiscrepancy) {
            showDateTimeDiscrepancyDialog();
        }
        setToolbarTitle(R.string.tm_location);

        // Created here, after initUI. The permission checks in onClick, the prompt dialog and the
        // permission results depend on it, and they run only after creation.
        locationHelper = new IntlOnboardingNewLocationHelperImpl(this);

        SharedToolkit.applyWindowFlags(this);
        ActivityExtensionsKt.setupStatusBarInsets(this, () -> viewLocationBinding.statusBarGuideline, () -> viewLocationBinding.statusBarScrim, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, including a return from system settings or a permission dialog.
        SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
    }

    /**
     * Both branches set the same result code; the only difference is the MARKET_CHANGED extra. The
     * flag it reads is set earlier by processLocation or by a recent-item click.
     */
    private void setActivityResult() {
        boolean shouldResultOk = CountrySelectionManager.INSTANCE.getHasRequestedMarketChange();
        if (shouldResultOk) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean(MARKET_CHANGED_KEY, true);
            returnIntent.putExtras(bundle);
            setResult(ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED, returnIntent);
        } else {
            setResult(ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED);
        }
    }

    @Override
    protected void cancelRequest() {
        // Called from onStop. It stops device updates and cancels a pending reachability check if
        // one was started.
        MarketLocationManager.INSTANCE.stopLocationUpdate();
        if (networkReachabilityTask != null) {
            networkReachabilityTask.cancel(true);
        }
    }

    private void initUI() {
        // The auto-location state is queried only when coarse location permission is already held.
        if (hasCoarsePermissionGranted()) {
            MarketLocationManager.INSTANCE.isAutoLocationEnabled(getApplicationContext());
        }
        viewLocationBinding.locationLayout.resultlocationlistview.setOnItemClickListener(this);
        viewLocationBinding.locationLayout.autoLocateText.setOnClickListener(this);
        // Called for its side effect: the first call finds and configures the autocomplete view
        // during onCreated.
        getAutoCompleteText();
    }

    private boolean hasCoarsePermissionGranted() {
        return PermissionUtil.hasCoarseLocationPermission();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            // The toolbar home arrow goes through onBackPressed so the layout swap and result code
            // apply. The super result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // When the select layout is showing, back swaps the layouts. Otherwise it sets
            // ACTIVITY_CODE_LOCATION_ACTIVITY as the result. super.onBackPressed runs in both
            // cases.
            if (this.showSelectLocation) {
                setCustomViewTitle(getString(R.string.tm_location));

                viewLocationBinding.locationLayout.locationLayout.setVisibility(View.VISIBLE);
                viewLocationBinding.locationLayout.selectLocationLayout.setVisibility(View.GONE);
                this.showSelectLocation = false;
            } else {
                // This code marks leaving the screen with back while the select-location layout is
                // not shown.
                setResult(ActivityResultCode.ACTIVITY_CODE_LOCATION_ACTIVITY);
            }
            super.onBackPressed();
        } catch (IllegalStateException ignored) {
            // If super.onBackPressed throws IllegalStateException, the activity is finished
            // directly instead.
            finish();
        }
    }

    /**
     * Reduces a geocoder result to at most one address. A single entry is used as is; several
     * entries become one city-precision address chosen by SystemGeocoder. A null or empty list
     * becomes a null address.
     */
    private void processLocation(final List<? extends Address> addressList) {

        if (addressList != null && !addressList.isEmpty()) {
            if (addressList.size() == 1) {
                Timber.i("XXX-LocationSettingActivity processLocation addressList size == 1");
                processLocation(addressList.get(0));
                return;
            }
            Timber.i("XXX-LocationSettingActivity processLocation getCityPrecisionFromAddressList called");
            // Example: three matches for a city name are collapsed here into one address before
            // market processing.
            processLocation(SystemGeocoder.Companion.getCityPrecisionFromAddressList(addressList));
            return;
        }

        processLocation((Address) null);
    }

    /**
     * Created on first use and then reused.
     */
    private SelectLocationListAdapter getSelectLocationListAdapter() {
        if (selectLocationListAdapter == null) {
            selectLocationListAdapter = new SelectLocationListAdapter(this);
        }
        return selectLocationListAdapter;
    }

    /**
     * Decides the outcome for one address. Offline shows the no-connectivity dialog. An address
     * with a country code is normalised and, depending on isValidLocation and the allowed-country
     * check, leads to a reachability check, a market lookup or the failure dialog. A null address,
     * or one with no country code, leads to a non-auto reachability check.
     */
    private void processLocation(@Nullable final Address givenAddress) {
        if (!SharedToolkit.isConnected()) {
            dismissProgressDialog();
            showNoConnectivityDialog();
        } else if ((givenAddress != null) && (!TmUtil.isEmpty(givenAddress.getCountryCode()))) {
            // Only the updated address is used for the validity check, the allowed-country check
            // and the lookup. The change-request flag below uses the raw country code.
            Address updatedGeoCoderAddress = ToolkitHelper.updateGeoCoderAddress(givenAddress);
            boolean exists = SystemGeocoder.Companion.isValidLocation(updatedGeoCoderAddress);
            String currentCountry = givenAddress.getCountryCode();
            if (Objects.equals(currentCountry, LocationSettingActivity.GB)) {
                currentCountry = LocationSettingActivity.UK;
            }
            String previousCountry = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
            CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(!Objects.equals(currentCountry.toLowerCase(Locale.ROOT), previousCountry));
            if (exists) {
                // When isValidLocation returns true, the code runs a non-auto reachability check.
                // Its result shows the invalid-input dialog or the offline dialog.
                getNetworkReachAbilityTask(false).execute();
            } else {
                // The country check uses the updated address. A disallowed country dismisses the
                // progress shield and shows the detection-failure dialog.
                if (MarketHelper.isCountryCodeAllowed(updatedGeoCoderAddress.getCountryCode())) {
                    Timber.i("XXX-processLocation address=" + givenAddress.getAddressLine(0));
                    processLocationMarket(updatedGeoCoderAddress);
                } else {
                    dismissProgressDialog();
                    getLocationDetectionFailureDialog().show();
                }
            }
        } else {
            getNetworkReachAbilityTask(false).execute();
        }
    }

    /**
     * Stores the global country first, then runs the market lookup inside the AppInitializer
     * bounding-box callback. Success applies the market and chooses the event and finish path;
     * failure goes to onMarketIdFailure.
     */
    private void processLocationMarket(Address geocoderAddress) {
        // convert countryCode to global
        String countryCode = UserPreference.getCountryCodeExceptionCase(geocoderAddress);

        UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), countryCode);
        new AppInitializer().setBoundingBox(b -> {
            MarketLocationManager.INSTANCE.processAddressMarket(geocoderAddress, new CityMarketLookupCallback() {
                @Override
                public void onSuccess(@NonNull LocationMarketModel locationMarketModel) {
                    // A pending suggestion text replaces the name in the model and is cleared
                    // right after. A null or blank value leaves the model's own name in place.
                    if (userSelectedLocation != null && !userSelectedLocation.isBlank()) {
                        Timber.i("XXX-LocationSettingActivity processAddressMarket success callback userSelectedLocation: %s", userSelectedLocation);
                        locationMarketModel.setUserSelectedLocation(userSelectedLocation);
                        userSelectedLocation = null;
                    }

                    onMarketIdSuccess(locationMarketModel);
                    Timber.i("XXX-LocationSettingActivity autoLocationFetcherInvoked: %s, activityWasLaunchedFromHomeScreen: %s", autoLocationFetcherInvoked, thisActivityWasLaunchedFromHomeScreen);
                    Timber.i("XXX-LocationSettingActivity thisActivityShouldNotHandleEventBusLogic: %s", thisActivityShouldNotHandleEventBusLogic);
                    setActivityResult();
                    if (thisActivityShouldNotHandleEventBusLogic) {
                        finish();
                        return;
                    }
                    // Routing: a device-located result posts RefreshRetail, plus ReloadScreen when
                    // launched from the home screen. A manual result from the home screen posts
                    // only RefreshRetail. Any other case posts the sticky UpdateLocation. These
                    // first posts are not sticky.
                    if (autoLocationFetcherInvoked) {
                        EventBus.getDefault().post(new RefreshRetail());
                        if (thisActivityWasLaunchedFromHomeScreen) {
                            EventBus.getDefault().post(new ReloadScreen("DRAWER_MAIN_EVENTLIST"));
                        }
                    } else if (thisActivityWasLaunchedFromHomeScreen) {
                        EventBus.getDefault().post(new RefreshRetail());
                    } else {
                        EventBus.getDefault().postSticky(new UpdateLocation());
                    }
                    finish();
                }

                @Override
                public void onFail() {
                    onMarketIdFailure();
                }
            });
            return Unit.INSTANCE;
        });

    }

    /**
     * Returns at once when the lifecycle is below STARTED, so no preference or market change is
     * made. Callers still set the result and finish after it returns.
     */
    public void onMarketIdSuccess(LocationMarketModel currentMarket) {

        final boolean isAtLeastStarted = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!isAtLeastStarted) {
            return;
        }

        Timber.i("ABCD-LocationSettingActivity onMarketIdSuccess() invoked currentMarket: %s", currentMarket);
        String currentCountry = currentMarket.getCountryCode();
        if (Objects.equals(currentCountry, LocationSettingActivity.GB)) {
            currentCountry = LocationSettingActivity.UK;
        }
        String previousCountry = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
        Timber.i("ABCD-LocationSettingActivity onMarketIdSuccess() invoked currentCountry: " + currentCountry.toLowerCase(Locale.ROOT) + " previousCountry: " + previousCountry);
        // Stores the GB-to-UK mapped code; the raw code is still passed to changeMarketAndNotify
        // below.
        UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), currentCountry);
        LatLon marketLatLon = new LatLon(Double.valueOf(currentMarket.getLatitude()), Double.valueOf(currentMarket.getLongitude()));
        UserPreference.setMarketLocation(SharedToolkit.getApplicationContext(), marketLatLon);
        // A market id equal to MFX-ID (any case) is stored as 0. Any other id is parsed as an int,
        // so 27 becomes 27, and a non-numeric id throws NumberFormatException.
        int currentMarketId = !currentMarket.getMarketId().equalsIgnoreCase("MFX-ID") ? Integer.parseInt(currentMarket.getMarketId()) : 0;
        UserPreference.setCurrentMarketId(SharedToolkit.getApplicationContext(), currentMarketId);
        // if the selected location name is blank, fall back to the market name.
        if (currentMarket.getUserSelectedLocation().isBlank()) {
            String name = currentMarket.getName();
            currentMarket.setUserSelectedLocation(name);
            UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(), name);
        } else {
            UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(), currentMarket.getUserSelectedLocation());
        }
        // Preferences are written before the market change and notification.
        LocationManagerUtil.INSTANCE.changeMarket(currentMarket, true);
        UserLocationPreferenceManager.INSTANCE.changeMarketAndNotify(currentMarket.getDescription(), "", currentMarket.getMarketName(), currentMarket.getCountryCode());

    }

    /**
     * Only acts when at least STARTED. The auto flag passed to the task is true only with coarse
     * permission and auto-location enabled, so it chooses between the auto-location and manual
     * failure dialogs.
     */
    public void onMarketIdFailure() {
        final boolean isAtLeastStarted = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (isAtLeastStarted) {
            dismissProgressDialog();
            getNetworkReachAbilityTask(hasCoarsePermissionGranted()
                    && MarketLocationManager.INSTANCE.isAutoLocationEnabled(getApplicationContext())).execute();
        }
    }

    private void updateLocationList(List<LocationMarketModel> locationMarketModels) {
        // The list is replaced wholesale and the adapter notified so the ListView redraws.
        getAdapter().setList(locationMarketModels);
        getAdapter().notifyDataSetChanged();
    }

    private RecentLocationListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RecentLocationListAdapter(this);
        }
        return adapter;
    }

    private void locationCheck() {
        // Only builds the request object when missing and starts no location work itself.
        if (fusedLocationRequest == null) {
            createLocationRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    // After the settings check returns OK, auto-location starts if coarse
                    // permission is held. Otherwise the protective prompt is shown and its
                    // impression tracked.
                    if (hasCoarsePermissionGranted()) {
                        doAutoLocation();
                    } else {
                        getLocationPromptDialog().show();
                        LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptImpression(SharedToolkit.getApplicationContext());
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    MarketLocationManager.INSTANCE.isAutoLocationEnabled(getApplicationContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on each call. With fine permission it is the background prompt, whose
     * negative button still locates the device. Without it, it is the plain location prompt, whose
     * negative button only dismisses.
     */
    private AlertDialog getLocationPromptDialog() {
        DialogInterface.OnClickListener locationPromptNegativeListener = (di, i) -> {
            di.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener backgroundPromptNegativeListener = (di, i) -> {
            di.dismiss();
            getLocation(tracker);
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener positiveListener = (di, i) -> {
            // The positive button requests whichever permission is missing. Below Android Q with
            // fine permission already held, it requests nothing.
            if (!locationHelper.hasFineLocationPermission()) {
                PermissionUtil.requestCoarseandFineLocationPermission(LocationSettingActivity.this);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.requestBackgroundLocationPermission(LocationSettingActivity.this);
            }
            di.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };

        return locationHelper.hasFineLocationPermission()
                ? AlertDialogBox.backgroundLocationPromptDialog(this, positiveListener, backgroundPromptNegativeListener)
                : AlertDialogBox.locationPromptDialog(this, positiveListener, locationPromptNegativeListener);

    }

    private void createLocationRequest() {
        fusedLocationRequest = LocationRequest.create();
        // LocationRequest intervals are in milliseconds: updates about every 10 s, and never
        // faster than every 5 s.
        fusedLocationRequest.setInterval(10000);
        fusedLocationRequest.setFastestInterval(5000);
        // Wi-Fi uses balanced accuracy; any other connection uses low power.
        if (SharedToolkit.isConnectedWiFi()) {
            fusedLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        } else {
            fusedLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        }
    }

    private void showProgressDialog() {

        // The translucent no-title dialog is built once and shown again on later calls.
        if (dialog == null) {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.progressshieldlayout);
        }
        dialog.show();

    }

    private void dismissProgressDialog() {
        // Cancels only a dialog that is showing, so calling it before the dialog exists does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Hides the text search once the API client connects, unless the activity is finishing;
        // onConnectionSuspended shows it again.
        if (!this.isFinishing()) {
            locationCheck();
            getAutoCompleteText().setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        getAutoCompleteText().setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    private AutoCompleteTextView getAutoCompleteText() {
        // Configured on the first call only: suggestions appear after three typed characters,
        // suggestion taps go to mAutocompleteClickListener, and the IME action goes to
        // onEditorAction.
        if (mAutocompleteView == null) {
            mAutocompleteView = findViewById(R.id.autocomplete_places);
            mAutocompleteView.setThreshold(3);
            mAutocompleteView.setOnItemClickListener(mAutocompleteClickListener);
            mAutocompleteView.setOnEditorActionListener(this);

            mAutocompleteView.setAdapter(getLocalCitiesAdapter());
        }

        return mAutocompleteView;
    }

    private ArrayAdapter getLocalCitiesAdapter() {
        // The cities list comes from MarketLocationManager, and the adapter is also stored in
        // locationSuggestionsAdapter for the click and search code.
        List citiesList = MarketLocationManager.INSTANCE.getCities(this);
        locationSuggestionsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, citiesList);
        return locationSuggestionsAdapter;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // Non-empty text is consumed and the method returns true. Empty text returns false so the
        // default editor handling runs.
        CharSequence text = textView.getText();
        if (!TextUtils.isEmpty(text)) {
            if (SharedToolkit.isInternationalBuild()) {
                // International builds search with both the single matching suggestion and the
                // typed phrase. The search starts inside the constructor, and the field keeps it
                // reachable.
                complementarySearch = new ComplementarySearch(text.toString());
            } else {
                // Other builds forward-geocode only the typed text.
                MarketLocationManager.INSTANCE.forwardGeocode(text.toString(), generalAddressList -> {
                    if (!isFinishing()) {
                        processLocation(generalAddressList);
                    }
                });
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaced by each new international search; an earlier search still finishes through its own
     * callbacks.
     */
    private ComplementarySearch complementarySearch;

    @Override
    public void run() {
        // Posted by doAutoLocation. Without coarse permission nothing is started here.
        if (Boolean.TRUE.equals(PermissionUtil.hasCoarseLocationPermission())) {

            try {
                MarketLocationManager.INSTANCE.startLocationUpdate(new LocatorCallback() {
                    @Override
                    public void locationFound(Location loc) {
                        // A fix is reverse-geocoded, and its result sets
                        // autoLocationFetcherInvoked before processing, which steers the event
                        // routing in processLocationMarket.
                        MarketLocationManager.INSTANCE.reverseGeocode(loc, addressList -> {
                            if (!LocationSettingActivity.this.isFinishing()) {
                                autoLocationFetcherInvoked = true;

                                Timber.i("XXX-LocationSettingActivity locationFound addressList: %s", addressList);
                                processLocation(addressList);
                            }
                        });
                        // Updates stop right after the first fix without waiting for the geocoder,
                        // so only one fix is used.
                        MarketLocationManager.INSTANCE.stopLocationUpdate();
                    }

                    @Override
                    public void locationFailed(Exception e) {
                        Timber.d(MarketLocationManager.INSTANCE.getMessageFromFailure("Location fetch failed", e));
                        // A failed fix runs an auto reachability check, which ends in the
                        // location-services, offline or detection-failure dialog.
                        getNetworkReachAbilityTask(true).execute();
                        MarketLocationManager.INSTANCE.stopLocationUpdate();
                    }
                });
                // Marked enabled only after startLocationUpdate returned without throwing.
                MarketLocationManager.INSTANCE.setAutoLocationEnabled(true);

            } catch (CoreLocationManager.LocationUnavailableException | CoreLocationManager.NoLocationPermissionException e) {
                e.printStackTrace();
                // If location is unavailable or permission is missing, the same auto reachability
                // path is taken.
                getNetworkReachAbilityTask(true).execute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the auto-locate text is handled. With location services on and coarse permission it
        // auto-locates; without permission it tracks the impression and requests a permission.
        // With services off it offers the system location settings.
        if (v == viewLocationBinding.locationLayout.autoLocateText) {
            if (MarketLocationManager.INSTANCE.isLocationEnabled()) {
                if (hasCoarsePermissionGranted()) {
                    doAutoLocation();
                } else {
                    UalAnalyticsDelegate.trackAction(getString(R.string.protective_location_prompt_analytics),
                            getString(R.string.location_change_user_analytics),
                            getString(R.string.impression_analytics));
                    if (!locationHelper.hasFineLocationPermission()) {
                        PermissionUtil.requestCoarseandFineLocationPermission(LocationSettingActivity.this);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionUtil.requestBackgroundLocationPermission(LocationSettingActivity.this);
                    }
                }
            } else {
                AlertDialogBox.locationServiceDialog(this, (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)), (dialog, which) -> {
                }).show();
            }
        }
    }

    private void doAutoLocation() {
        // Offline shows the offline dialog. Otherwise the progress shield is shown and run is
        // posted after 50 ms on a Handler bound to the calling thread.
        if (!SharedToolkit.isConnected()) {
            dismissProgressDialog();
            showOffLineModeDialog();
        } else {
            showProgressDialog();
            Handler h = new Handler();
            h.postDelayed(this, 50);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {

        // The first branch handles a recent list item and matches the RecyclerView click lambda in
        // onCreated. The second branch processes the tapped search result address.
        if (viewLocationBinding.locationLayout.recentlocationlistview.getRootView() == adapterView) {
            LocationMarketModel recentMarketLocation = getAdapter().getItem(position);
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked before userSelectedLocation: " + UserPreference.getUserSelectedLocation(SharedToolkit.getApplicationContext()));
            // check if country changes
            String currentCountry = recentMarketLocation.getCountryCode();
            if (Objects.equals(currentCountry, LocationSettingActivity.GB)) {
                currentCountry = LocationSettingActivity.UK;
            }
            String previousCountry = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
            CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(!Objects.equals(currentCountry.toLowerCase(Locale.ROOT), previousCountry));

            UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(), recentMarketLocation.getUserSelectedLocation());
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked after userSelectedLocation: " + recentMarketLocation.getUserSelectedLocation());
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked thisActivityWasLaunchedFromHomeScreen: " + thisActivityWasLaunchedFromHomeScreen);
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked launchedFromRetailScreen: " + thisActivityWasLaunchedFromHomeScreen);
            Timber.i("XXX-LocationSettingActivity onItemClick() invoked thisActivityShouldNotHandleEventBusLogic: " + thisActivityShouldNotHandleEventBusLogic);
            onMarketIdSuccess(recentMarketLocation);
            setActivityResult();
            if (thisActivityShouldNotHandleEventBusLogic) {
                finish();
                return;
            }
            if (thisActivityWasLaunchedFromHomeScreen) {
                EventBus.getDefault().postSticky(new ReloadScreen("DRAWER_MAIN_EVENTLIST"));
            } else {
                EventBus.getDefault().postSticky(new UpdateLocation());
            }
            finish();
        } else if (viewLocationBinding.locationLayout.resultlocationlistview == adapterView) {
            processLocation(getSelectLocationListAdapter().getItem(position));
        }
    }

    private AlertDialog getLocationDetectionFailureDialog() {
        // Built once with a dismiss-only button and reused.
        if (locationDetectionFailureDialog == null) {
            locationDetectionFailureDialog = AlertDialogBox.locationDetectionFailureDialog(this, (di, i) -> di.dismiss());
        }
        return locationDetectionFailureDialog;
    }

    /**
     * Auto-location outcome, ignored when finishing. Auto-location disabled shows the services
     * dialog, no internet shows offline mode, and any other case shows detection failure.
     */
    private void updateUserAutoLocationFailedBasedOnReachability(boolean hasInternetAccess) {
        if (isFinishing()) return;

        dismissProgressDialog();
        if (!MarketLocationManager.INSTANCE.isAutoLocationEnabled(getApplicationContext())) {
            AlertDialogBox.locationServiceDialog(this, (dialog, which) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)),
                    (dialog, which) -> {
                    }).show();
        } else if (!hasInternetAccess) {
            getOfflineModeDialog().show();
        } else {
            getLocationDetectionFailureDialog().show();
        }
    }

    /**
     * Manual-search outcome: with internet the input is reported as invalid; without it the
     * offline dialog is shown.
     */
    private void updateUserLocationFailedBasedOnReachability(boolean hasInternetAccess) {
        dismissProgressDialog();
        if (hasInternetAccess) {
            getInvalidInputAlertDialog().show();
        } else {
            getOfflineModeDialog().show();
        }
    }

    private AlertDialog getOfflineModeDialog() {
        // The variant is chosen once, when the dialog is first built, and cached, so a later login
        // change doesn't switch it. Logged out on a domestic build gets the simple dialog; any
        // other case gets a second button that opens My Tickets.
        if (offlineDialog == null) {
            if (!TMAuthenticationManager.getInstance().isLoggedIntoHost() && !SharedToolkit.isInternationalBuild()) {
                offlineDialog = AlertDialogBox.offlineModeDialog(this, (dialog, which) -> dialog.dismiss());
            } else {
                // User is logged in or this is an international build.
                offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this,
                        (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                            dialog.dismiss();
                            // This code tells the caller the user left for My Tickets from the
                            // offline dialog.
                            setResult(ActivityResultCode.ACTIVITY_OFFLINE_MODE);
                            Intent intent = new Intent(this, BottomNavigationActivity.class);
                            // The target tab is passed as the enum ordinal under
                            // BOTTOM_NAV_TAB_KEY.
                            intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.MyTickets.ordinal());
                            startActivity(intent);
                            finish();
                        });
            }
        }
        return offlineDialog;
    }

    private AlertDialog getInvalidInputAlertDialog() {
        if (invalidInputDialog == null) {
            invalidInputDialog = AlertDialogBox.invalidLocationInputDialog(this,
                    (dialog, which) -> dialog.dismiss());
            // The dialog's message is overridden with the text meant for typed input.
            invalidInputDialog.setMessage(getResources().getString(R.string.tm_dialog_box_invalid_location_message_input));
        }
        return invalidInputDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Coarse permission result: if granted and background permission is missing on Q or later,
        // the background prompt is shown; otherwise the device is located. If denied, a snackbar
        // is shown and the denial tracked. An empty grant array counts as denied.
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_LOCATION_COARSE) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (!locationHelper.hasBackgroundLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    getLocationPromptDialog().show();
                } else {
                    getLocation(tracker);
                }
                LocationAnalyticsUtil.Companion.trackLocationPermissionGranted(SharedToolkit.getApplicationContext());
            } else {
                showLocationPermissionDenied();
                if (tracker != null) {
                    tracker.androidMPermissionDenied("ACCESS_COARSE_LOCATION");
                }
                LocationAnalyticsUtil.Companion.trackLocationPermissionDeclined(SharedToolkit.getApplicationContext());
            }
        } else if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_BACKGROUNDLOCATION_COARSE) {
            // The background location request proceeds to locate whatever the grant results are.
            getLocation(tracker);
        }
    }

    private void getLocation(Tracker tracker) {
        // With location enabled it auto-locates and reports the grant. Otherwise it only makes
        // sure the location request object exists.
        if (SharedToolkit.isLocationEnabled()) {
            doAutoLocation();
            if (tracker != null) {
                tracker.androidMPermissionGranted("ACCESS_COARSE_LOCATION");
            }
        } else {
            locationCheck();
        }
    }

    private void showLocationPermissionDenied() {
        PermissionUtil.showLocationDeniedSnackBar(this, viewLocationBinding.locationLayout.locationLayout);
    }

    /**
     * Each call makes a new task and stores it as the current one, with this activity as delegate.
     * The caller must call execute.
     */
    private AsyncReachAbilityTask getNetworkReachAbilityTask(boolean autoLocation) {
        networkReachabilityTask = new AsyncReachAbilityTask(autoLocation);
        networkReachabilityTask.asyncResponseDelegate = this;
        return networkReachabilityTask;
    }

    @Override
    public void onPostReachAbilityCheck(boolean isAutoLocation, boolean reachability) {
        // The reachability result is also written to the shared hasActiveConnection flag before it
        // is routed.
        SharedToolkit.hasActiveConnection = reachability;
        if (isAutoLocation) {
            updateUserAutoLocationFailedBasedOnReachability(reachability);
        } else {
            updateUserLocationFailedBasedOnReachability(reachability);
        }
    }

    // Geocodes the single matching suggestion (if any) and then the typed phrase, then processes all results together.
    private class ComplementarySearch implements GeocoderCallback {

        /**
         * The original typed text, searched after the suggestion step.
         */
        private final String searchPhrase;
        /**
         * Collects addresses from both geocodes; empty or null results add nothing.
         */
        private final List<Address> addressList;

        /**
         * Tells addressFound which step produced the result it receives.
         */
        private boolean searchingWithSuggestion;

        /**
         * The search starts as soon as the object is built.
         */
        public ComplementarySearch(String searchPhrase) {
            this.searchPhrase = searchPhrase;
            addressList = new ArrayList<>();
            searchWithSuggestion();
        }

        private void searchWithSuggestion() {
            searchingWithSuggestion = true;
            // A suggestion is used only when the adapter's current, filtered list holds exactly
            // one entry; otherwise the suggestion step is skipped.
            final String suggestion = locationSuggestionsAdapter != null && locationSuggestionsAdapter.getCount() == 1
                    ? locationSuggestionsAdapter.getItem(0).toString()
                    : null;
            if (!TextUtils.isEmpty(suggestion)) {
                MarketLocationManager.INSTANCE.forwardGeocode(suggestion, this);
            } else {
                searchWithPhrase();
            }
        }

        @Override
        public void addressFound(List<? extends Address> generalAddressList) {
            if (generalAddressList != null && !generalAddressList.isEmpty()) {
                addressList.addAll(generalAddressList);
            }
            if (searchingWithSuggestion) {
                searchWithPhrase();
            } else {
                searchFinished();
            }
        }

        private void searchWithPhrase() {
            // Clearing the flag first makes the next addressFound call finish the search.
            searchingWithSuggestion = false;
            if (!TextUtils.isEmpty(searchPhrase)) {
                MarketLocationManager.INSTANCE.forwardGeocode(appendISOCountryCode(searchPhrase), this);
            } else {
                searchFinished();
            }
        }

        private void searchFinished() {
            // Results that arrive after the activity starts finishing are dropped.
            if (!LocationSettingActivity.this.isFinishing()) {
                processLocation(addressList);
            }
        }

        /**
         * Appends the build's ISO country code unless the text already ends with it as a whole
         * word. Example with code AU: "Sydney AU" stays as it is, and "Sydney" becomes "Sydney
         * AU". The match is case-sensitive, so "Sydney au" becomes "Sydney au AU".
         */
        private String appendISOCountryCode(String addressString) {
            String isoCountryCode = MarketHelper.getBuildISOCountryCode();
            Matcher isoCountryCodeMatcher = Pattern.compile("\\b" + isoCountryCode + "$").matcher(addressString);
            return isoCountryCodeMatcher.find() ? addressString : addressString + " " + isoCountryCode;
        }

    }
}
