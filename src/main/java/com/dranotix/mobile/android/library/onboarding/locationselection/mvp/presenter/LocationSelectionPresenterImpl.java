/*
 * Finds the user's place, either typed or located by the device, and makes the market of that
 * place the user's market. Typed text gives suggestions. A submitted or tapped name is looked up
 * as an address, and a device location is turned back into an address. All of these lookups run on
 * one worker thread, and their results are handed back to the main thread before any view call.
 * saveLocation checks the country, then waits for the bounding box, then looks up the market, and
 * onMarketFound stores that market and ends the onboarding. attachView registers with EventBus for
 * the location results, and detachView unregisters; only a final detach also stops the location
 * helper and the worker thread.
 */
package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.presenter;

import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.MarketHelper;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view.LocationResultsAdapter;
import com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view.LocationSelectionView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

/**
 * Finds the user's place, typed or located by the device, and makes its market the user's market.
 * Place names are looked up with the platform Geocoder off the main thread; the device location,
 * the location settings and the permission go through {@link LocationHelper}, whose results come
 * back as EventBus posts.
 */
public class LocationSelectionPresenterImpl extends MvpBasePresenter<LocationSelectionView> implements LocationSelectionPresenter {

    /**
     * This is the number of Geocoder results requested. After duplicates and empty names are
     * dropped, fewer names may be shown.
     */
    private static final int MAX_SUGGESTIONS = 5;

    /**
     * A single worker runs every Geocoder and address lookup in submission order, so an older
     * query's result is always delivered before a newer one's.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * All view calls and onMarketFound are posted through this handler, so they run on the main
     * thread whatever thread a result came from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The helper is created lazily. It is read both on the main thread and on the worker thread,
     * so it is volatile and its creation is synchronized.
     */
    private volatile LocationHelper locationHelper;
    /**
     * The last query typed: suggestions of an older query are dropped.
     */
    private volatile String currentQuery = "";

    @Override
    public void attachView(LocationSelectionView view) {
        super.attachView(view);
        // This guard means a second attachView without a detach in between does not register the
        // presenter twice; greenrobot EventBus rejects a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The presenter unregisters on every detach, retained or not, so events posted while no
        // view is attached are not received here.
        EventBus.getDefault().unregister(this);
        // Only a final detach stops the location requests and the worker. A retained presenter
        // keeps them for the next attachView.
        if (!retainInstance) {
            if (locationHelper != null) {
                locationHelper.cancelFusedLocator();
                locationHelper.disconnectLocationClient();
            }
            // shutdownNow interrupts the lookup that is running and drops the queued ones. The
            // executor cannot be reused after this call.
            executor.shutdownNow();
        }
    }

    @NonNull
    private synchronized LocationHelper getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }

    @Override
    public void onQueryChanged(String query) {
        // The field is stored before the empty check. Clearing the text therefore still makes any
        // pending result stale, because a pending result with "Par" no longer equals "".
        currentQuery = query == null ? "" : query;
        if (TextUtils.isEmpty(currentQuery)) {
            return;
        }
        if (!SharedToolkit.isConnected()) {
            if (isViewAttached()) {
                getView().showConnectionError();
            }
            return;
        }
        // The worker works on a snapshot of the query. For example, typing "Par" and then "Paris"
        // queues two lookups, and when the "Par" names arrive they are dropped, since "Par" does
        // not equal the current "Paris".
        final String lookedUp = currentQuery;
        executor.execute(() -> {
            final List<String> names;
            try {
                names = lookupPlaceNames(lookedUp);
            } catch (IOException e) {
                // On a Geocoder IOException the retry code depends on whether the text looks like
                // a zip code. The view gets that code and the query so it can offer the same
                // lookup again.
                final int retryAction = getLocationHelper().isZipcode(lookedUp)
                        ? LocationHelper.FETCH_ZIPCODE_LOCATION_SUGGESTIONS
                        : LocationHelper.FETCH_NON_ZIPCODE_LOCATION_SUGGESTIONS;
                runOnView(view -> view.showPermissionRationale(retryAction, lookedUp));
                return;
            }
            runOnView(view -> {
                // Staleness is checked on the main thread when the result is delivered, not when
                // the lookup started.
                if (lookedUp.equals(currentQuery)) {
                    view.showResults(names);
                }
            });
        });
    }

    @Override
    public void onQuerySubmitted(final String query) {
        if (TextUtils.isEmpty(query) || !isViewAttached()) {
            return;
        }
        if (!SharedToolkit.isConnected()) {
            getView().showConnectionError();
            return;
        }
        // Progress stays visible until one of the branches below hides it or the onboarding
        // completes.
        getView().focusSearch();
        getView().showProgress();
        executor.execute(() -> {
            final List<Address> addresses = getLocationHelper().lookupAddressFromLocationName(query);
            mainHandler.post(() -> {
                // The address lookup has three outcomes: null is treated as a failure and offers a
                // retry, an empty list means no match, and a non-empty list is saved.
                if (addresses == null) {
                    // the lookup failed: offer to retry it
                    runOnView(view -> {
                        view.hideProgress();
                        view.showPermissionRationale(LocationHelper.GEOCODE_LOCATION_SUGGESTION, query);
                    });
                } else if (addresses.isEmpty()) {
                    runOnView(view -> {
                        view.hideProgress();
                        view.showSearchSummary();
                    });
                } else {
                    // Only the first address is used, and the submitted text, not a name made from
                    // the address, becomes the saved place name.
                    saveLocation(addresses.get(0), query);
                }
            });
        });
    }

    @Override
    public void onClearSearch() {
        currentQuery = "";
    }

    @Override
    public void onUseLocation() {
        if (!isViewAttached()) {
            return;
        }
        final LocationHelper helper = getLocationHelper();
        // When the helper reports the permission as denied, the denied dialog is shown and no
        // location is requested.
        if (helper.hasDeniedLocationPermission()) {
            getView().showLocationDeniedDialog();
            return;
        }
        try {
            // Progress is shown only if getLocation returns without throwing. Its later result
            // arrives through the EventBus subscribers below.
            helper.getLocation();
            getView().showProgress();
        } catch (LocationHelper.NoLocationPermissionsException e) {
            getView().requestPermissions(helper.getLocationPermissionRequest());
        } catch (LocationHelper.LocationUnavailableException e) {
            getView().showConnectionError();
        }
    }

    @Override
    public void onResolutionGranted() {
        // After the user accepts the location-settings resolution, the whole flow runs again from
        // the permission check.
        onUseLocation();
    }

    @Override
    public void onResolutionDenied() {
        getLocationHelper().stopBackgroundLocationResolution();
        runOnView(LocationSelectionView::hideProgress);
    }

    @Override
    public void onPermissionResult(PermissionsRequest.PermissionsResult permissionResult) {
        final LocationHelper helper = getLocationHelper();
        // Results of other permission requests are ignored; only the request code of the helper's
        // location request is handled.
        if (permissionResult.requestCode != helper.getLocationPermissionRequest().requestCode) {
            return;
        }
        // The helper is given the result before the grant check, whatever the outcome.
        helper.setPermissionsResult(permissionResult);
        // A grant retries onUseLocation. A refusal, or a result that does not list the permission,
        // shows the rationale dialog instead.
        if (isGranted(permissionResult, helper.getLocationPermission())) {
            onUseLocation();
        } else if (isViewAttached()) {
            getView().hidePermissionRationale();
            getView().showPermissionRationaleDialog();
        }
    }

    private static boolean isGranted(PermissionsRequest.PermissionsResult result, String permission) {
        // The loop is bounded by both arrays, so a grantResults array shorter than permissions
        // cannot throw. The first matching entry decides the result, and a permission that is not
        // listed counts as not granted.
        for (int i = 0; i < result.permissions.length && i < result.grantResults.length; i++) {
            if (permission.equals(result.permissions[i])) {
                return result.grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFound(final LocationHelper.LocationFoundEvent event) {
        // The event is received on the main thread, but the reverse address lookup is moved onto
        // the worker thread.
        executor.execute(() -> {
            final List<Address> addresses = getLocationHelper().lookupAddressFromLocation(event.getLocation());
            mainHandler.post(() -> {
                if (addresses == null || addresses.isEmpty()) {
                    runOnView(view -> {
                        view.hideProgress();
                        view.showConnectionError();
                    });
                } else {
                    final Address address = addresses.get(0);
                    // The name built from the address both fills the search box and is saved as
                    // the user's place name.
                    final String name = formatPlaceName(address);
                    runOnView(view -> view.updateSearchText(name));
                    saveLocation(address, name);
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailable(LocationHelper.LocationUnavailableException event) {
        runOnView(view -> {
            view.hideProgress();
            view.showConnectionError();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLocationSettings(LocationHelper.ShowLocationSettingsPopup event) {
        runOnView(view -> view.requestLocationResolution(event.getStatus()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSettingsDenied(LocationHelper.LocationSettingsDeniedEvent event) {
        runOnView(view -> {
            view.hideProgress();
            view.showEnableLocationDialog();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChosen(LocationResultsAdapter.LocationChosenEvent event) {
        // A tap on a suggestion follows the same path as a typed submit, after the search box
        // shows the chosen name.
        runOnView(view -> view.updateSearchText(event.getLocation()));
        onQuerySubmitted(event.getLocation());
    }

    /**
     * Makes the market of the address the user's market, then ends the onboarding.
     */
    private void saveLocation(@NonNull Address address, @Nullable final String placeName) {
        // Connectivity is checked again because the address lookup ran before this call.
        if (!SharedToolkit.isConnected()) {
            runOnView(view -> {
                view.hideProgress();
                view.showConnectionError();
            });
            return;
        }
        final Address updatedAddress = ToolkitHelper.updateGeoCoderAddress(address);
        // An empty country code, or one that MarketHelper does not allow, ends the flow with the
        // no-match summary.
        if (TextUtils.isEmpty(updatedAddress.getCountryCode()) || !MarketHelper.isCountryCodeAllowed(updatedAddress.getCountryCode())) {
            runOnView(view -> {
                view.hideProgress();
                view.showSearchSummary();
            });
            return;
        }
        // The global country is written before the market lookup, so it stays set even if the
        // lookup then fails.
        UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), UserPreference.getCountryCodeExceptionCase(updatedAddress));
        // The market lookup starts only inside the bounding-box callback. The callback is a Kotlin
        // function type, which is why the lambda returns Unit.
        new AppInitializer().setBoundingBox(loaded -> {
            MarketLocationManager.INSTANCE.processAddressMarket(updatedAddress, new CityMarketLookupCallback() {
                @Override
                public void onSuccess(@NonNull LocationMarketModel market) {
                    // onMarketFound changes the market and the view, so it is posted to the main
                    // thread.
                    mainHandler.post(() -> onMarketFound(market, placeName));
                }

                @Override
                public void onFail() {
                    runOnView(view -> {
                        view.hideProgress();
                        view.showSearchSummary();
                    });
                }
            });
            return Unit.INSTANCE;
        });
    }

    private void onMarketFound(@NonNull LocationMarketModel market, @Nullable String placeName) {
        // A place name that is not blank wins. Otherwise the market keeps its own selected
        // location, and falls back to its name only if that location is blank. A place name of "
        // " trims to empty, so it takes the fallback path.
        if (!TextUtils.isEmpty(placeName) && !TextUtils.isEmpty(placeName.trim())) {
            market.setUserSelectedLocation(placeName);
        } else if (TextUtils.isEmpty(market.getUserSelectedLocation().trim())) {
            market.setUserSelectedLocation(market.getName());
        }
        // The market is changed first, then the place name is persisted, then the change is
        // announced, before the view is told the onboarding is complete.
        LocationManagerUtil.INSTANCE.changeMarket(market, true);
        UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(), market.getUserSelectedLocation());
        UserLocationPreferenceManager.INSTANCE.changeMarketAndNotify(market.getDescription(), "", market.getMarketName(), market.getCountryCode());
        runOnView(view -> {
            view.hideProgress();
            view.onOnboardingComplete();
        });
    }

    /**
     * The names of at most MAX_SUGGESTIONS places matching the query, without repeats.
     */
    @NonNull
    private static List<String> lookupPlaceNames(String query) throws IOException {
        Geocoder geocoder = new Geocoder(SharedToolkit.getApplicationContext(), AndroidLibToolkit.getInstance().getGeoCoderLocale());
        // This is a blocking Geocoder call, and its IOException reaches onQueryChanged. It may
        // return fewer entries than asked, or null, which yields no names.
        List<Address> addresses = geocoder.getFromLocationName(query, MAX_SUGGESTIONS);
        List<String> names = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                String name = formatPlaceName(address);
                // Addresses that format to the same text, such as two results that both read
                // "Springfield, Illinois, United States", give a single name, and empty names are
                // skipped.
                if (!TextUtils.isEmpty(name) && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * "City, Region, Country" from the parts the address has.
     */
    @NonNull
    private static String formatPlaceName(@NonNull Address address) {
        List<String> parts = new ArrayList<>();
        // The city falls back to the sub-admin area, the admin area is left out when it repeats
        // the city, and the feature name is used only when no other part is present. For example,
        // no locality with "Kent", "England" and "United Kingdom" gives "Kent, England, United
        // Kingdom", while an address with none of these parts gives "".
        String city = !TextUtils.isEmpty(address.getLocality()) ? address.getLocality() : address.getSubAdminArea();
        if (!TextUtils.isEmpty(city)) {
            parts.add(city);
        }
        if (!TextUtils.isEmpty(address.getAdminArea()) && !address.getAdminArea().equals(city)) {
            parts.add(address.getAdminArea());
        }
        if (!TextUtils.isEmpty(address.getCountryName())) {
            parts.add(address.getCountryName());
        }
        if (parts.isEmpty() && !TextUtils.isEmpty(address.getFeatureName())) {
            parts.add(address.getFeatureName());
        }
        return TextUtils.join(", ", parts);
    }

    private interface ViewAction {
        void run(LocationSelectionView view);
    }

    /**
     * Runs the action on the main thread if a view is still attached then.
     */
    private void runOnView(final ViewAction action) {
        // The action is always posted, even from the main thread, and the view is checked when it
        // runs, so a detach between the post and the run drops the action.
        mainHandler.post(() -> {
            if (isViewAttached()) {
                action.run(getView());
            }
        });
    }
}
