/*
 * Shows the favorites web page in a WebView inside a fragment and switches it between a favorites
 * list URL and a search URL, using an action-bar custom view whose cross and home buttons move
 * between the two. The page calls back through a JavaScript interface that gets this fragment as
 * its `FavoritesWebviewListener`. The fragment answers by loading `javascript:` URLs that call
 * page functions such as `appviewDidSignIn` and `appviewLocationDidChange`. Location lookups post
 * EventBus events that this same fragment handles while registered (from `onStart` to
 * `onDestroy`); the handlers update the stored market and reload the page. The discovery id and
 * type are written to the activity intent in `onStop` and read back in `onResume`, so a detail
 * screen can be reopened later.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchBinding;
import com.dranotix.mobile.android.library.databinding.FavoritesWebviewBinding;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.handlers.GlobalAppSettingHandler;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.tracking.ual.favorites.FavoritesWebviewJsInterface;
import com.dranotix.mobile.android.library.tracking.ual.favorites.FavoritesWebviewListener;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.util.FavoritesAnalyticsUtil;
import com.dranotix.mobile.android.library.util.FavoritesWebViewUtils;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.util.RetailStateUtil;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteViewModel;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;
import com.dranotix.prepurchase.data.Location;

import io.lormelix.capture.webview.WebViewCapture;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FavoritesWebViewFragment extends Fragment implements View.OnClickListener,
        FavoritesWebviewListener {
    /**
     * Inflated in `onCreateView`, and its root is the fragment's view; it holds the WebView and
     * the toolbar that `setupToolBar` installs as the action bar.
     */
    private FavoritesWebviewBinding binding;

    /**
     * Inflated separately and not attached to the container, because its container becomes the
     * action bar's custom view. The visibility of `searchCross` also acts as the mode flag:
     * VISIBLE while the favorites list is loaded, GONE while search is loaded.
     */
    private FavoritesSearchBinding searchBinding;

    /**
     * Intent-extra keys used both to read the values in `onResume` and to write them back in
     * `onStop`.
     */
    private final String DISCOVERY_ID = "DISCOVERY_ID";
    private final String DISCOVERY_ID_TYPE = "DISCOVERY_ID_TYPE";

    /**
     * Set from the page in `goToDiscovery`, even when parsing yields an empty value, and then
     * carried across stops through the activity intent.
     */
    private String discoveryId;
    private String discoveryIdType;

    /**
     * Formatted into both the list URL and the search URL; nothing in this class changes it from
     * 0.
     */
    private int tabIndex = 0;
    /**
     * Replaced by the page type reported in `favoritesFinishLoading`, or set to
     * `FAVORITES_ONE_PAGE` after the goBack call; only `FAVORITES_ACTIVE_SEARCH` changes anything
     * on screen.
     */
    private FavoritesWebViewUtils.FavoritesPageState FAVORITES_PAGE_STATE = FavoritesWebViewUtils.FavoritesPageState.FAVORITES;

    /**
     * `onStart` only ever sets this to true, so once the `LOAD_FAVORITES_SEARCH` argument has been
     * seen, the options-menu branch that reloads the list is never taken again.
     */
    private boolean directToForYou = false;
    /**
     * Decides the home icon for list mode in `updateToolBar`: a menu icon when true, otherwise a
     * back arrow.
     */
    private boolean launchedFromDrawerMenu = false;

    public static final String FAVORITES_WEBVIEW = "FAVORITES_WEBVIEW";
    public static final String FAVORITES_SEARCH_WEBVIEW = "FAVORITES_SEARCH_WEBVIEW";

    /**
     * Obtained from the activity's `ViewModelProvider`, so it is shared with other fragments of
     * the same activity; favorites refreshed after add or remove actions are inserted into it.
     */
    private DiscoveryFavoriteViewModel favoriteManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FavoritesUtil.queryUserFavorites(null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.favorites_webview, container,
                false);
        searchBinding = DataBindingUtil.inflate(inflater, R.layout.favorites_search, container,
                false);
        setupToolBar();
        favoriteManager = new ViewModelProvider(requireActivity()).get(DiscoveryFavoriteViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.favoritesWebview.setWebViewClient(new FavoritesWebViewClient(this));
        binding.favoritesWebview.addJavascriptInterface(new FavoritesWebviewJsInterface(this), "android");
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "favs_tab_view");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity().getIntent() != null) {
            discoveryId = requireActivity().getIntent().getStringExtra(DISCOVERY_ID);
            discoveryIdType = requireActivity().getIntent().getStringExtra(DISCOVERY_ID_TYPE);
            Timber.i("XXX-FavoritesWebViewFragment onResume() discoveryId: " + discoveryId + " discoveryIdType: " + discoveryIdType);
            if (RetailStateUtil.INSTANCE.getShouldReloadPrePurchaseFromDeeplinkScreen()) {
                showRetailWithNoDeepLink();
            }
        }
        WebSettings settings = binding.favoritesWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());

    }

    private void setupToolBar() {
        // Casts the host to `AppCompatActivity` and replaces its action bar with this fragment's
        // toolbar. The toolbar shows the search container as a custom view, and taps on the cross
        // are routed to `onClick`.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbFavorites.toolBar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(searchBinding.favoritesSearchContainer);
        searchBinding.searchCross.setOnClickListener(this);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void updateToolBar(boolean isSearch) {
        // Example: in list mode (`isSearch` false) when launched from the drawer, the menu icon is
        // used. In search mode, or in list mode not launched from the drawer, the back arrow is
        // used.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (!isSearch && launchedFromDrawerMenu) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        Bundle args = getArguments();
        if (args.containsKey("LOAD_FAVORITES_SEARCH") && args.getBoolean("LOAD_FAVORITES_SEARCH")) {
            directToForYou = true;
        }

        if (args.containsKey("launched_from_drawer_menu")) {
            launchedFromDrawerMenu = args.getBoolean("launched_from_drawer_menu");
        }

        if (!SharedToolkit.isConnected() && getActivity() != null) {
            AlertDialog offlineDialog = AlertDialogBox.offlineModeDialog(getActivity(),
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
            if (offlineDialog.isShowing()) {
                offlineDialog.dismiss();
            }


            // The button's activity back press reaches the callback registered in `onAttach`,
            // which pops the back stack.
            AlertDialogBox.createNotificationDialog(getActivity(), getString(R.string.favorites_webview_offline_message), null,
                    (dialogInterface, i) -> {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
            ).show();
        } else {
            loadFavoritesWebview();
        }

        // Registration lets the `@Subscribe` methods below receive the location events posted by
        // `fetchCurrentLocation` and `lookupAddressFromLocation`.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // `binding` is only set in `onCreateView`, so the check covers a fragment destroyed before
        // its view was made.
        if (binding != null && binding.favoritesWebview != null) {
            binding.favoritesWebview.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (searchBinding.searchCross.getVisibility() == View.GONE && !directToForYou) {
            loadFavoritesWebview();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    private void onBackPressed() {
        // Pops the activity's fragment back stack; used by the home item and by the back-press
        // callback.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_cross) {
            loadFavoritesSearch();
            FavoritesAnalyticsUtil.trackTapOnCross();
        } else {
            loadFavoritesWebview();
            FavoritesAnalyticsUtil.trackClickOnDone();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requireActivity().getIntent() != null) {
            requireActivity().getIntent().putExtra(DISCOVERY_ID, discoveryId);
            requireActivity().getIntent().putExtra(DISCOVERY_ID_TYPE, discoveryIdType);
            Timber.i("XXX-FavoritesWebViewFragment onStop() discoveryId: " + discoveryId + " discoveryIdType: " + discoveryIdType);
        }
    }


    /**
     * Tells the page the user pressed goBack through `appviewUserActionDidHappen`, then records
     * the one-page state locally.
     */
    private void sendWebJavaContractForDoneButtonInActiveSearch() {
        String url = "javascript:appviewUserActionDidHappen({ type: 'button', value: 'goBack' })";
        Timber.tag(FAVORITES_WEBVIEW).i(url);
        WebView webView = binding.favoritesWebview;
        WebViewCapture.instrument(webView);
        webView.loadUrl(url);
        FAVORITES_PAGE_STATE = FavoritesWebViewUtils.FavoritesPageState.FAVORITES_ONE_PAGE;
    }

    private void loadFavoritesWebview() {
        // Puts the toolbar in list mode and shows the cross again. It then loads the list URL,
        // formatted from the web host, `tabIndex` and the current language, with headers that mark
        // an Android WebView and turn off the page's country picker. `WebViewCapture.instrument`
        // is called before each load in this class.
        updateToolBar(false);
        if (searchBinding.searchCross.getVisibility() == View.GONE) {
            searchBinding.searchCross.setVisibility(View.VISIBLE);
        }
        searchBinding.favoritesTitle.setText(com.dranotix.mobile.android.library.R.string.tm_menu_label_favorite);

        Map<String, String> headers = new HashMap<>();
        headers.put("x-flag-device-type", "ANDROID");
        headers.put("x-flag-webview-country-picker", "false");
        headers.put("iswebview", "true");

        String url = getString(R.string.favorites_url, WebViewUtil.getFavoritesWebHost(getContext()), tabIndex, WebViewUtil.getCurrentLanguage());
        Timber.i("XXX-FavoritesWebViewFragment loadFavoritesWebview map: " + headers);

        WebView webView = binding.favoritesWebview;
        WebViewCapture.instrument(webView);
        webView.loadUrl(url, headers);
    }

    private void loadFavoritesSearch() {


        updateToolBar(true);
        if (searchBinding.searchCross.getVisibility() == View.VISIBLE) {
            searchBinding.searchCross.setVisibility(View.GONE);
        }
        searchBinding.favoritesTitle.setText(com.dranotix.mobile.android.library.R.string.tm_add_favorite_label);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-flag-device-type", "ANDROID");
        headers.put("iswebview", "true");

        String url = getString(R.string.favorites_search_url, WebViewUtil.getFavoritesWebHost(getContext()), tabIndex, WebViewUtil.getCurrentLanguage());
        WebView webView = binding.favoritesWebview;
        WebViewCapture.instrument(webView);
        webView.loadUrl(url, headers);

    }

    @Override
    public void goToDiscovery(String jsonString, String discoveryIDType) {
        discoveryId = FavoritesWebViewUtils.parseDiscoveryID(jsonString, discoveryIDType);
        this.discoveryIdType = discoveryIDType;
        Timber.i("XXX-FavoritesWebViewFragment goToDiscovery() discoveryIDType: " + discoveryIDType + " discoveryId: " + discoveryId);
        if (TmUtil.isEmpty(discoveryId) || TmUtil.isEmpty(discoveryIDType)) return;

        switch (discoveryIDType) {
            case "eventID":
                Intent edpIntent = FavoritesWebViewUtils.createEdpIntent(getContext(), discoveryId);
                getActivity().startActivityForResult(edpIntent, 11021);
                break;

            case "venueID":
                Intent venueIntent = FavoritesWebViewUtils.createVenueIntent(
                        getContext(), discoveryId);
                requireActivity().startActivityForResult(venueIntent, 11021);
                break;

            case "attractionID":
                Intent eapIntent = FavoritesWebViewUtils.createArtistIntent(getContext(), discoveryId);
                requireActivity().startActivityForResult(eapIntent, 11021);
                break;
        }

    }

    private void showRetailWithNoDeepLink() {
        // Uses the values restored in `onResume`. Only venue and attraction types are reopened,
        // with plain `startActivity`, so no result comes back; an event id reopens nothing here.
        Timber.i("XXX-FavoritesWebViewFragment showRetailWithNoDeepLink() discoveryIDType: " + discoveryIdType + " discoveryId: " + discoveryId);
        if (TmUtil.isEmpty(discoveryId) || TmUtil.isEmpty(discoveryIdType)) return;

        switch (discoveryIdType) {
            case "venueID":
                Intent venueIntent = FavoritesWebViewUtils.createVenueIntentWithNoDeeplink(getContext(), discoveryId);
                requireActivity().startActivity(venueIntent);
                break;

            case "attractionID":
                Intent eapIntent = FavoritesWebViewUtils.createArtistIntentWithNoDeeplink(getContext(), discoveryId);
                requireActivity().startActivity(eapIntent);
                break;
        }
    }

    @Override
    public void goToFavoritesSearch() {

        if (getActivity() != null) {
            getActivity().runOnUiThread(this::loadFavoritesSearch);
        }
    }

    @Override
    public void goToSignInOrSignUp() {
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            openLoginScreen(210);
        }
    }

    private void openLoginScreen(int requestCode) {
        // Signs the member out and logs out before sign-in, so the new login starts from an empty
        // session. The fragment's own `startActivityForResult` returns the result to this
        // fragment's `onActivityResult`.
        MemberPreference.signOut(getContext());
        TMAuthenticationManager.getInstance().logout();
        startActivityForResult(LoginUtil.getSignInIntent(getContext()), requestCode);
    }

    private void queryUserFavoritesCount(Map<String, String> data) {
        // Refreshes favorites only when a member hmac id is stored and the page's
        // `data-event-action` is one of the six performer, team or venue add/remove actions.
        // Example: "Add to Favorites - Venue" while signed in starts a query whose result goes
        // into `favoriteManager`; "Add to Favorites - Event" does nothing. With no member id, the
        // `&&` stops before the action is read.
        String dataEventAction = data.get("data-event-action");
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))
                && (dataEventAction.equals("Add to Favorites - Performer")
                || dataEventAction.equals("Remove from Favorites - Performer")
                || dataEventAction.equals("Remove from Favorites - Team")
                || dataEventAction.equals("Add to Favorites - Team")
                || dataEventAction.equals("Add to Favorites - Venue")
                || dataEventAction.equals("Remove from Favorites - Venue"))) {

            FavoritesUtil.queryUserFavorites(userDiscovery -> favoriteManager.insertUserFavorites(userDiscovery), null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY) {
            // These three result codes all count as a successful sign-in. The page is then told
            // through appviewDidSignIn.
            if (resultCode == ActivityResultCode.RESULT_CODE_OK
                    || resultCode == ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED
                    || resultCode == Constants.RESULT_CODE_USER_SIGNED_IN) {
                FavoritesAnalyticsUtil.trackFavoriteSignInSuccess();
                // The JSON built by `FavoritesWebViewUtils` is passed as the argument to the
                // page's `appviewDidSignIn`.
                String url = "javascript:appviewDidSignIn(" + FavoritesWebViewUtils.getJsonSignInString() + ")";
                WebView webView = binding.favoritesWebview;
                WebViewCapture.instrument(webView);
                webView.loadUrl(url);
            } else {
                FavoritesAnalyticsUtil.trackFavoriteSignInFailure();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void goToGetCurrentLocation(String data) {
        fetchCurrentLocation();
    }

    @Override
    public void didUpdateCurrentLocation(Location location) {
        final Context context = SharedToolkit.getApplicationContext();

        final String currentCountry = MarketLocationManager.INSTANCE.getCountry(context);
        if ((currentCountry.equalsIgnoreCase("us") || currentCountry.equalsIgnoreCase("ca"))) {
            //refetch settings when the location's country differs from the current one
            final String countryCode = location.getCountryCode();
            if (!currentCountry.equalsIgnoreCase(countryCode)) {
                CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(true);

                AppPreference.setDefaultSettingLoaded(context, false);
                GlobalAppSettingHandler globalAppSettingHandler =
                        new GlobalAppSettingHandler(new AppInitializer());
                globalAppSettingHandler.start(AppPreference.getAwsSettings(context));
            }
            UserPreference.setGlobalCountry(context, countryCode);
        } else {
            return;
        }

        MarketLocationManager.INSTANCE.setCurrentLocation(context, location.getLatitude(), location.getLongitude());
        MarketLocationManager.INSTANCE.setCurrentMarketId(context, Integer.parseInt(location.getMarketID()));
        // Example: a parsed market id of 27 against a launch market id of 35, with auto location
        // on, calls `declineLocationChange`; matching ids skip the call.
        if (Integer.parseInt(location.getMarketID()) != MarketLocationManager.INSTANCE.getAppLaunchMarketId(context)
                && MarketLocationManager.INSTANCE.isAutoLocationEnabled(context)) {
            MarketLocationManager.INSTANCE.declineLocationChange(context);
        }

        //apply the market change
        LocationMarketModel locationMarketModel = LocationManagerUtil.INSTANCE.createLocationMarketModel(location);
        LocationManagerUtil.INSTANCE.changeMarket(locationMarketModel, true);

        String countryCode = location.getCountryCode();
        String userSelectedLocationContainsDigit = locationMarketModel.getUserSelectedLocation().matches(".*\\d.*") ? "contains digit" : "";
        // Example: a user-selected location of "Springfield" is used as is, while "10001" contains
        // a digit and so is replaced by the market name, as is an empty value.
        String displayName = locationMarketModel.getUserSelectedLocation().isEmpty() || !userSelectedLocationContainsDigit.isEmpty() ?
                location.getMarketName() : locationMarketModel.getUserSelectedLocation();
        //send change to the UserLocationPreferenceManager
        UserLocationPreferenceManager.INSTANCE.changeMarketAndNotify(displayName, "", location.getMarketName(), countryCode);
    }

    private void lookupAddressFromLocation(final android.location.Location location) {
        // A non-empty result is reduced to one city-precision address and posted, which
        // `onGeoAddressAvailable` picks up. An empty result posts `GoogleApiUnavailableEvent`
        // instead.
        MarketLocationManager.INSTANCE.reverseGeocode(location, addresses -> {
            if (!TmUtil.isEmpty(addresses)) {
                Address address = SystemGeocoder.Companion.getCityPrecisionFromAddressList(addresses);
                EventBus.getDefault().post(
                        new LocationHelper.AddressAvailableFromLatLng(address, true));
            } else {
                EventBus.getDefault().post(new LocationHelper.GoogleApiUnavailableEvent(
                        1, ""));
            }
        });
    }

    public void fetchCurrentLocation() {
        // Updates are stopped inside both callbacks, so only the first found location is used
        // before reverse geocoding. Auto location is turned on only when `startLocationUpdate`
        // returns without throwing. A thrown unavailability leads to the error dialog; a missing
        // permission leads to the prompt dialog.
        try {
            MarketLocationManager.INSTANCE.startLocationUpdate(new LocatorCallback() {
                @Override
                public void locationFound(android.location.Location location) {
                    EventBus.getDefault().post(new LocationHelper.LocationFoundEvent(location));
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                    lookupAddressFromLocation(location);
                }

                @Override
                public void locationFailed(Exception exception) {
                    Timber.d(MarketLocationManager.INSTANCE.getMessageFromFailure("Location fetch failed", exception));
                    EventBus.getDefault().post(new LocationHelper.LocationUnavailableException());
                    //Clear the location update
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                }
            });
            MarketLocationManager.INSTANCE.setAutoLocationEnabled(true);
        } catch (CoreLocationManager.LocationUnavailableException e) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } catch (CoreLocationManager.NoLocationPermissionException e) {
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent locationFoundEvent) {
        if (locationFoundEvent.getLocation() != null) {
            final Context context = SharedToolkit.getApplicationContext();
            MarketLocationManager.INSTANCE.setCurrentLocation(context, locationFoundEvent.getLocation().getLatitude(), locationFoundEvent.getLocation().getLongitude());
            MarketLocationManager.INSTANCE.setMarketLocation(context, new LatLon(locationFoundEvent.getLocation().getLatitude(), locationFoundEvent.getLocation().getLongitude()));
            UserPreference.setMarketLocation(context, new LatLon(locationFoundEvent.getLocation().getLatitude(), locationFoundEvent.getLocation().getLongitude()));
            loadFavoritesWebview();
        }
    }

    @Override
    public void favoritesFinishLoading(String jsonString) {
        FAVORITES_PAGE_STATE = FavoritesWebViewUtils.favoritesPageType(jsonString);

        if (FAVORITES_PAGE_STATE == FavoritesWebViewUtils.FavoritesPageState.FAVORITES_ACTIVE_SEARCH) {
            searchBinding.favoritesTitle.post(() -> searchBinding.favoritesTitle.setText(R.string.search));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent locationUnavailableEvent) {
        // Shows the generic error only while the activity is alive and a connection exists.
        if (getActivity() != null && !getActivity().isFinishing() && SharedToolkit.isConnected()) {
            getLocationErrorDialog().show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeoAddressAvailable(LocationHelper.AddressAvailableFromLatLng locationAddressAvailable) {
        String displayName = !TextUtils.isEmpty(locationAddressAvailable.getAddress().getLocality())
                ? locationAddressAvailable.getAddress().getLocality()
                : locationAddressAvailable.getAddress().getSubLocality();

        UserLocationPreferenceManager.INSTANCE.changeMarketAndNotify(displayName,
                locationAddressAvailable.getAddress().getAdminArea(), "",
                locationAddressAvailable.getAddress().getCountryName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLocationPermissionsEvent(LocationHelper.NoLocationPermissionsEvent noLocationPermissionsEvent) {
        // Records the prompt impression before showing the dialog.
        if (!PermissionUtil.hasCoarseLocationPermission()) { // Check to make sure permissions havent been granted since Event fired
            UalAnalyticsDelegate.trackAction(getActivity().getString(R.string.protective_location_prompt_analytics),
                    getActivity().getString(R.string.location_change_user_analytics), getActivity().getString(R.string.impression_analytics));
            getLocationPromptDialog().show();
        }
    }

    private AlertDialog getLocationPromptDialog() {
        // "Maybe later" tells the page the location failed so it can stop waiting. "Yes" requests
        // the coarse permission through this fragment, so the answer arrives in
        // `onRequestPermissionsResult`.
        DialogInterface.OnClickListener maybeNotNowOnClickListener = (dialog, which) -> {
            UalAnalyticsDelegate.trackAction(getActivity().getString(R.string.protective_location_prompt_analytics),
                    getActivity().getString(R.string.location_change_user_maybe_later_analytics),
                    getActivity().getString(R.string.click_analytics));
            disableProgressBarForLocationPrompt();
            dialog.dismiss();
        };
        DialogInterface.OnClickListener yesOnClickListener = (dialog, which) -> {
            UalAnalyticsDelegate.trackAction(getActivity().getString(R.string.protective_location_prompt_analytics),
                    getActivity().getString(R.string.location_change_user_ok_analytics),
                    getActivity().getString(R.string.click_analytics));
            PermissionUtil.requestCoarseLocationPermission(this);
            dialog.dismiss();
        };
        return AlertDialogBox.locationPromptDialog(getActivity(), yesOnClickListener, maybeNotNowOnClickListener);
    }

    private void disableProgressBarForLocationPrompt() {
        // Sends a fixed `PositionError` payload to `appviewLocationDidChange`. This is the same
        // path used when the permission is refused.
        WebView webView = binding.favoritesWebview;
        WebViewCapture.instrument(webView);
        webView.loadUrl("javascript:appviewLocationDidChange('{\"PositionError\":{\"code\":\"1\"}}')");
    }

    private AlertDialog getLocationErrorDialog() {
        // Generic title and message from the shared resources, shown by
        // `onLocationUnavailableEvent`.
        return AlertDialogBox.createNotificationDialog(getActivity(),
                getString(com.dranotix.android.shared.R.string.tm_dialog_box_title_sorry),
                getString(com.dranotix.android.shared.R.string.tm_dialog_box_generic_error_message));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request is handled. A grant retries the fetch. A denial, or an empty
        // result from a cancelled request, tells the page that the location failed.
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_LOCATION_COARSE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchCurrentLocation();
            } else {
                disableProgressBarForLocationPrompt();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The callback is registered with this fragment as its lifecycle owner, so the dispatcher
        // only uses it while the fragment is started and removes it when the fragment is
        // destroyed.
        super.onAttach(context);
        setOnBackPressedDispatcher();
    }

    private void setOnBackPressedDispatcher() {
        // Created enabled, so while the fragment is started it takes back presses and pops the
        // back stack in place of the activity's default handling.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle back press here
                onBackPressed();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Static, holding only a weak reference, so the WebView's client does not keep the fragment
     * alive; the reference is read only when the render process is gone.
     */
    private static class FavoritesWebViewClient extends WebViewClient {
        private final WeakReference<FavoritesWebViewFragment> weakFragment;

        FavoritesWebViewClient(@NonNull FavoritesWebViewFragment fragment) {
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFavoritesHost(view.getContext(), url)) {
                return;
            }
            TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
                String urlDeviceInformation = "javascript:appviewDidReceiveDeviceInformation(" + FavoritesWebViewUtils.getJsonObjectString(accessToken) + ")";
                WebViewCapture.instrument(view);
                view.loadUrl(urlDeviceInformation);
                String urlLocation = "javascript:appviewLocationDidChange(" + FavoritesWebViewUtils.getLocation() + ")";
                WebViewCapture.instrument(view);
                view.loadUrl(urlLocation);
                FavoritesAnalyticsUtil.TAB_TO_SEARCH = "Performers";
                return Unit.INSTANCE;
            });
        }

        private static boolean isFavoritesHost(Context context, String url) {
            // Builds the expected host from the same `favorites_url` resource with tab 0 and
            // compares hosts ignoring case. A null context or URL, a URL without a host, or a page
            // on another host all give false.
            if (context == null || url == null) {
                return false;
            }
            String expectedHost = Uri.parse(context.getString(R.string.favorites_url,
                    WebViewUtil.getFavoritesWebHost(context), 0, WebViewUtil.getCurrentLanguage())).getHost();
            String host = Uri.parse(url).getHost();
            return expectedHost != null && expectedHost.equalsIgnoreCase(host);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return WebViewCrashHandler.handleRenderProcessGone(view, detail, () -> {
                final FavoritesWebViewFragment fragment = weakFragment.get();
                if (fragment != null && fragment.getView() != null && fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    fragment.getParentFragmentManager().popBackStack();
                }
            });
        }
    }


    @Override
    public void didPerformAction(Map<String, ?> map) {
        queryUserFavoritesCount((Map<String, String>)map);
        UalAnalyticsDelegate.trackAction((Map<String, String>) map);
    }
}
