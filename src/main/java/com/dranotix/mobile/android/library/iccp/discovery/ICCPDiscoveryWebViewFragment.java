/*
 * Hosts the discovery web view in a Fragment and acts as both its controller and its listener. The
 * open* methods ask the web view to navigate and mark the loading timer busy. The web view then
 * calls shouldLoad* to decide whether the load may proceed, and on*Loaded, which marks the timer
 * idle. The isAnnounceOffline flag, written by the inner connectivity listener, makes every
 * shouldLoad* gate refuse navigation and show an offline dialog. onStart wires the action bar
 * observers, web view config and listeners, timer, user and tracker, in that order. Location
 * lookups and their failures travel through EventBus to main-thread subscribers.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Member;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.databinding.FragmentIccpDiscoveryWebViewBinding;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.util.ConnectivityHelper;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.SnackbarFactory;
import com.dranotix.mobile.discovery_iccp.ICCPDiscovery;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryWebViewClient;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery_iccp.sample.ICCPDiscoveryConfigFactory;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Most calls go straight to binding.webView, so nothing here may run before onCreateView has set
 * binding.
 */
public class ICCPDiscoveryWebViewFragment extends Fragment implements ICCPDiscovery, ICCPDiscoveryListener, WebViewLoadingTimer.WebViewLoadingTimeoutListener {
    /**
     * Handed to WebViewLoadingTimer; per its timeout callback's doc the unit is seconds, so a page
     * must report loaded within 20 seconds or the timeout toast appears.
     */
    private final static int LOADING_TIMEOUT = 20;
    /**
     * A single instance, so the flag set by onMarketChanged is seen by the same client that
     * initWebView attaches to the web view.
     */
    private HistoryCleaner cleaner = new HistoryCleaner();
    public static final String ONE_TRUST_ARG = "loadOneTrust";
    protected FragmentIccpDiscoveryWebViewBinding binding;
    protected ICCPDiscoveryNavigationDelegate navigation;

    private ICCPActionBar actionBar;
    private ActionBarBadgeHandler actionBarBadgeHandler;
    /**
     * Latest value from NetworkConnectivityListener, false until its first callback; each
     * shouldLoad* gate returns its negation.
     */
    boolean isAnnounceOffline;
    /**
     * Set to true by HistoryCleaner.onPageFinished; going offline before this hides all content,
     * and going offline after it only disables swipe refresh.
     */
    boolean pageIsFinishedLoading;

    // When set, the main content stays hidden after the connection comes back.
    boolean showPrivacyPge = false;

    protected LocationHelper locationHelper;
    private String currentURL;
    /**
     * The no-argument Handler binds to the constructing thread's Looper; it only runs the delayed
     * offline dialog, and onDestroy drops any pending post.
     */
    private Handler handler = new Handler();
    /**
     * Substring that marks a home-page URL; it forces the home action bar style and stops home
     * links from being sent to an external browser.
     */
    private String defaultHomeString;
    private WebViewLoadingTimer timer;
    private ICCPFavoriteViewModel favoriteViewModel;
    private ActionBarObserver actionBarObserver;
    private Observer<Boolean> isActionBarIsLoadedObserver;
    private ICCPKeyboardHelper keyboardHelper;
    private NetworkConnectivityListener listener;
    private ConnectivityHelper helper;
    private WebViewUpdater webViewUpdater;
    private ICCPTracker tracker;
    /**
     * Mirrors the isItAllLoaded LiveData through its observer; goBack does nothing while it is
     * false.
     */
    boolean allowGoBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else, while getActivity() is available; it casts the host to
        // MainActivity when the initialized flag is set.
        firePostInitialization();
        navigation = new ICCPDiscoveryNavigationDelegate(getActivity());
        locationHelper = new LocationHelper();

        // Enable WebView debugging in debuggable builds
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());

        // Register this class for EventBus
        EventBus.getDefault().register(this);

        // Checked once per fragment creation; displayWebViewAppUpdateDialogIfNeeded lets the host
        // run the same check again later.
        webViewUpdater = new WebViewUpdater(this);
        webViewUpdater.displayUpdateDialogIfNeeded();

        // Created without a web view; initTimer binds it to the view and the swipe layout once
        // they exist.
        timer = new WebViewLoadingTimer(LOADING_TIMEOUT);

        keyboardHelper = new ICCPKeyboardHelper(this);

        //Sets up the action bar badge
        actionBarBadgeHandler = new ActionBarBadgeHandler(this);

        //set up connectivity helper for responding to network changes
        listener = new NetworkConnectivityListener();
        helper = new ConnectivityHelper(listener);

        // Resolved once here, because getString needs an attached context.
        defaultHomeString = getString(R.string.tm_iccp_disco_home_url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_iccp_discovery_web_view, container, false);
        // The spinner stays visible until onHomeLoaded hides it, so it remains if the first page
        // loaded is not the home page.
        binding.pbIccpDiscoFragment.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.iccp_discovery_webview_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.menu_action_search);
        // actionBar is null until ActionBarObserver gets its first non-null value, so both items
        // stay hidden and the heart stays outlined until then.
        item.setVisible(actionBar != null && actionBar.isSearch());

        item = menu.findItem(R.id.menu_action_favor);
        item.setVisible(actionBar != null && actionBar.isFavoriteVisible());
        item.setIcon(actionBar != null && actionBar.isFavorite() ? R.drawable.heart_filled : R.drawable.heart);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_search) {
            // null opens the search page with no prefilled text.
            openSearch(null);
            return true;
        }

        if (item.getItemId() == R.id.menu_action_favor) {
            // The view model toggles the favorite; the heart icon changes when the updated action
            // bar comes back through ActionBarObserver.
            favoriteViewModel.favor();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        helper.register(getContext());
        // Obtained first because initActionBar observes its LiveData and initWebView registers its
        // discovery listener; the provider returns the same instance for this fragment on later
        // starts.
        favoriteViewModel = ViewModelProviders.of(this).get(ICCPFavoriteViewModel.class);
        initActionBar();
        initWebView();
        initTimer();
        initUser();
        // Builds the tracker that shouldLoadNotSupported uses.
        initTracking();

        //Set the current market
        initMarketId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty or about:blank URL means nothing has been loaded yet, so home opens; otherwise
        // only the favorite state is refreshed for the page already shown.
        if (TextUtils.isEmpty(binding.webView.getUrl()) || "about:blank".equals(binding.webView.getUrl())) {
            openHome();
        } else {
            favoriteViewModel.refresh();
        }
        // Done again on every resume, so a market picked in LocationSettingActivity reaches the
        // web view when the user comes back.
        initMarketId();
    }

    /**
     * Handles the result of the location permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1:
                // grantResults is empty when the permission request is interrupted, which counts
                // as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchLocation();
                } else {
                    // Permission denied so we show a snackbar
                    PermissionUtil.showLocationDeniedSnackBar(getActivity(), binding.mainContent);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so no connectivity callbacks arrive while the
        // fragment is stopped.
        helper.unregister(getContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed offline-dialog runnable so it cannot fire on a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // binding is null if onCreateView never ran.
        if (binding != null && binding.webView != null) {
            binding.webView.destroy();
        }
    }

    @Override
    public void addListener(@NonNull ICCPDiscoveryListener listener) {
        // The annotations are not enforced at runtime, so a null listener is dropped here instead
        // of reaching the web view's listener list.
        if (listener == null)
            return;
        binding.webView.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ICCPDiscoveryListener listener) {
        if (listener == null)
            return;
        binding.webView.removeListener(listener);
    }

    @Override
    public int getRegionId() {
        // Read straight from the web view; the value reflects whatever setConfig and setMarketId
        // last applied.
        return binding.webView.getRegionId();
    }

    @Override
    public Set<String> getEnvironments() {
        return binding.webView.getEnvironments();
    }

    @Override
    public void setConfig(@NonNull ICCPConfigDiscovery config, @NonNull String environment) {
        // A null config or empty environment is ignored, and the web view keeps its previous
        // configuration.
        if (config == null || TextUtils.isEmpty(environment)) {
            return;
        }

        binding.webView.setConfig(config, environment);
    }


    @Override
    public void setEnvironment(@NonNull String environment) {
        if (TextUtils.isEmpty(environment)) {
            return;
        }
        binding.webView.setEnvironment(environment);
    }


    @Override
    public int getMarketId() {
        return binding.webView.getMarketId();
    }


    @Override
    public void setMarketId(@NonNull Integer marketId) {
        // Called from initMarketId on every start and resume, and again when a location with a
        // country is found.
        binding.webView.setMarketId(marketId);
    }


    @Override
    public void setUser(@Nullable String email, @Nullable String firstName, @Nullable String lastName,
                        @Nullable String memberID, @Nullable String hmacID, @Nullable String countryCode) {
        // All fields may be null; initUser calls this only when the decrypted email is non-empty.
        binding.webView.setUser(email, firstName, lastName, memberID, hmacID, countryCode);
    }


    @Override
    public void openArtist(@NonNull String artistTapId) {
        binding.webView.openArtist(artistTapId);
        // Marks the timer busy until onArtistLoaded; if that never arrives,
        // onWebViewLoadingTimeout fires.
        timer.setLoading(true);
    }


    @Override
    public boolean shouldLoadArtist(@NonNull String artistTapId, Uri uri, int embedded) {
        // postValue updates the LiveData asynchronously; through its observer this sets
        // allowGoBack to false, blocking goBack until the LiveData next holds true.
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        // Online returns true so the load proceeds; offline stops the timer, shows the offline
        // dialog and returns false so the web view stays put.
        return !isAnnounceOffline;
    }


    @Override
    public void onArtistLoaded(@NonNull String artistTapId, Uri uri, int embedded) {
        Timber.d("Artist: " + artistTapId);
        timer.setLoading(false);
    }


    @Override
    public boolean shouldLoadCategory(@NonNull String[] categoryTapId, Uri uri, int embedded) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }


    @Override
    public void onCategoryLoaded(@NonNull String[] categoryTapId, Uri uri, int embedded) {
        Timber.d("Category: " + Arrays.toString(categoryTapId));
        timer.setLoading(false);
    }


    @Override
    public void openEvent(@NonNull String eventTapId) {
        binding.webView.openEvent(eventTapId);
        timer.setLoading(true);
    }


    @Override
    public boolean shouldLoadEvent(@NonNull String eventTapId, Uri uri, int embedded) {
        // Events are not shown in the web view: a new Event carrying only the tap id goes to
        // native navigation, and returning false cancels the web load.
        Event event = new Event();
        event.setTapId(eventTapId);
        navigation.handleEventClick(event, uri);
        return false;
    }


    @Override
    public void onEventLoaded(@NonNull String eventTapId, Uri uri, int embedded) {
        Timber.d("Event: " + eventTapId);
        timer.setLoading(false);
    }


    @Override
    public void openHome() {
        binding.webView.openHome();
        timer.setLoading(true);
    }


    @Override
    public boolean shouldLoadHome(Uri uri, int embedded) {
        // Unlike the other gates, home does not post false to isItAllLoaded, so going home leaves
        // allowGoBack unchanged.
        timer.setLoading(!isAnnounceOffline);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }


    @Override
    public void onHomeLoaded(Uri uri, int embedded) {
        // Once home is shown, back navigation is blocked until the LiveData next turns true.
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        Timber.d("Home");
        // The only place the spinner shown in onCreateView is hidden.
        binding.pbIccpDiscoFragment.setVisibility(View.GONE);
        timer.setLoading(false);
    }


    @Override
    public void openSearch(@Nullable String searchText) {
        // Back navigation is blocked before the search request goes out, just as in the
        // shouldLoad* gates.
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        binding.webView.openSearch(searchText);
        timer.setLoading(true);
    }


    @Override
    public boolean shouldLoadSearch(@Nullable String searchText, Uri uri, int embedded) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }


    @Override
    public void onSearchLoaded(@Nullable String searchText, Uri uri, int embedded) {
        Timber.d("Searched: " + searchText);
        timer.setLoading(false);
    }


    @Override
    public void openVenue(@NonNull String venueTapId) {
        binding.webView.openVenue(venueTapId);
        timer.setLoading(true);
    }


    @Override
    public boolean shouldLoadVenue(@NonNull String venueTapId, Uri uri, int embedded) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }


    @Override
    public void onVenueLoaded(@NonNull String venueTapId, Uri uri, int embedded) {
        Timber.d("Venue: " + venueTapId);
        timer.setLoading(false);
    }


    @Override
    public void openVenueArtist(@NonNull String venueTapId, @NonNull String artistTapId) {
        binding.webView.openVenueArtist(venueTapId, artistTapId);
        timer.setLoading(true);
    }


    @Override
    public boolean shouldLoadVenueArtist(@NonNull String venueTapId, @NonNull String artistTapId, Uri uri, int embedded) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }


    @Override
    public void onVenueArtistLoaded(@NonNull String venueTapId, @NonNull String artistTapId, Uri uri, int embedded) {
        Timber.d("Venue/artist: " + venueTapId + "/" + artistTapId);
        timer.setLoading(false);
    }
   /**
    * True when at least one activity answers the intent with the default category, meaning
    * startActivity would resolve it; needs an attached context.
    */
   private boolean isInstalled(final Intent intent) {
        return !getContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .isEmpty();
    }

    /**
     * Returns true only for UK-domain links, which load in place, even offline. Every other link
     * returns false and leaves the web view; online, it goes to the installed app or the browser,
     * and offline it shows the offline dialog.
     */
    @Override
    public boolean shouldLoadNotSupported(Uri uri, int embedded) {
        // UK domain links are loaded in the web view
        if (SharedToolkit.isUkDomain(uri))
            return true;

        if (!isAnnounceOffline) {
            Intent intent = IntentHelper.createBrowserLaunchingIntent(getActivity(), uri.toString(), true);
            Intent naIntent = SharedToolkit.naIntent(uri);

            // Both must hold: an activity must resolve naIntent and the link must be on that
            // domain; otherwise the browser branch is tried.
            if (isInstalled(naIntent) && SharedToolkit.isNaDomain(uri)) {
                // Open unsupported url inside the installed NA app
                naIntent.setAction(Intent.ACTION_VIEW);
                naIntent.setData(uri);
                startActivity(naIntent);
            } else if (intent != null && !(uri.toString().contains(defaultHomeString))) {
                // Logged to analytics and to the ICCP tracker before the browser is launched.
                Map<String, String> conversionEvent = new HashMap<>();
                conversionEvent.put("data-event-action", "TM_Mob: ICCP-Discovery: Open unsupported URL");
                conversionEvent.put("data-event-value", uri.toString());
                UalAnalyticsDelegate.trackAction(conversionEvent);
                tracker.onDiscoveryNotSupported(uri.toString(),null);
                getActivity().startActivity(intent);
            }
        } else {
            getOfflineModeDialog().show();
        }
        return false;
    }


    @Override
    public void onNotSupportedLoaded(Uri uri, int embedded) {
        Timber.w("Not supported: " + uri.toString());
        // Stops the timer so a not-supported link that was sent outside the web view does not end
        // in a timeout toast.
        timer.setLoading(false);
    }


    @Override
    public boolean shouldLoadSupported(Uri uri, int embedded) {
        favoriteViewModel.getIsItAllLoadedLiveData().postValue(false);
        manageBehaviorOnChangeConnection(isAnnounceOffline);
        return !isAnnounceOffline;
    }


    @Override
    public void onSupportedLoaded(Uri uri, int embedded) {
        Timber.d("Supported: " + uri.toString());
        timer.setLoading(false);
    }


    @Override
    public void openUrl(@NonNull String url) {
        binding.webView.openUrl(url);
        timer.setLoading(true);
    }


    @Override
    public void onLocationChangeRequested() {
        Timber.d("displayNativeLocationSelector");
        // Opens the native location picker; the chosen market reaches the web view through
        // initMarketId when this fragment resumes.
        startActivity(new Intent(getContext(), LocationSettingActivity.class));
    }


    @Override
    public void onMarketChanged(int marketId, int regionId) {
        // The view model learns the new market first, so favorite state is refreshed for the right
        // market.
        favoriteViewModel.updateMarketID(marketId);
        // Must be flagged before openHome, so that when the new home page finishes, the back list
        // from the old market is cleared.
        cleaner.clearHistory();
        openHome();
    }


    @Override
    public void onPageTitleUpdated(@Nullable CharSequence title) {
        Timber.d("Title: " + title);
    }

    @Override
    public void didAddToCart(@Nullable Cart cart, List<Product> products, Map<String, String> map) {
        Timber.d("AddToCart");
    }

    @Override
    public void didPerformActionWith(Map<String,String> data) {
        // Gson serializes the map only for the debug log; the same map is passed unchanged to
        // analytics.
        Timber.d("Action: " + new Gson().toJson(data));
        UalAnalyticsDelegate.trackAction(data);
    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> list, Map<String, String> map) {
        Timber.d("Transaction");
    }


    @Override
    public void didViewPage(Map<String,String> data) {
        Timber.d("PageView: " + new Gson().toJson(data));
        UalAnalyticsDelegate.trackPageView(data);
    }

    /**
     * Lets the host repeat the update check that onCreate ran once.
     */
    public void displayWebViewAppUpdateDialogIfNeeded() {
        webViewUpdater.displayUpdateDialogIfNeeded();
    }

    /**
     * Reports the web view's history regardless of allowGoBack, so it can return true while goBack
     * does nothing.
     */
    public boolean canGoBack() {
        return binding.webView.canGoBack();
    }

    public void goBack() {
        if (allowGoBack) {
            binding.webView.goBack();
        }
    }

    // region Location stuff
    public void fetchLocation() {
        try {
            // Failures are turned into EventBus events, which the main-thread subscribers below
            // handle.
            locationHelper.getLocation();
        } catch (LocationHelper.LocationUnavailableException e) {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        } catch (LocationHelper.NoLocationPermissionsException e) {
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent location) {
        if (location.getLocation() == null)
            return;
        // A location without a country name is reverse-geocoded, and a new event is posted. That
        // second pass, with a country set, takes the branch that stores the location.
        if (TextUtils.isEmpty(location.getCountryName()))
            lookupLocation(location.getLocation());
        else {
            // The web view gets the market id stored before the new location is saved on the next
            // lines.
            setMarketId(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
            // Set current location
            MarketLocationManager.INSTANCE.setCurrentLocation(SharedToolkit.getApplicationContext(),
                    location.getLocation().getLatitude(), location.getLocation().getLongitude());
            // Save the found location as the market location
            MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit.getApplicationContext(), new LatLon(location.getLocation().getLatitude(), location.getLocation().getLongitude()));
        }
    }

    private void lookupLocation(Location location) {
        List<Address> addresses = locationHelper.lookupAddressFromLocation(location);
        // Only the first address is used; a null or empty result becomes LocationUnavailableEvent,
        // which shows the error dialog.
        if (addresses != null && addresses.size() > 0) {
            LocationHelper.LocationFoundEvent event = new LocationHelper.LocationFoundEvent(location, addresses.get(0).getCountryName());
            EventBus.getDefault().post(event);
        } else {
            EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent event) {
        // locationHelper failed to retrieve a location.
        // Show the location error dialog
        if (getActivity() != null && !getActivity().isFinishing())
            getLocationErrorDialog().show();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLocationPermissionEvent(LocationHelper.NoLocationPermissionsEvent event) {
        // Request coarse location permission if it isn't granted
        if (!PermissionUtil.hasCoarseLocationPermission())
            PermissionUtil.requestCoarseLocationPermission(this);
    }
    //endregion

    //region Set ups private with getters   ***         *
    private void initActionBar() {
        // The bar starts in home style with a fixed title until ActionBarObserver delivers the
        // page's own title and state.
        actionBarBadgeHandler.setActionBar(binding.toolbar.toolBar);

        actionBarBadgeHandler.setHome();

        actionBarBadgeHandler.setTitle("Ticketmaster");

        // Show search & favor in ActionBar
        setHasOptionsMenu(true);

        // Update action bar whenever it's changed
        actionBarObserver = new ActionBarObserver();
        // Existing observers are removed before observing, so repeated onStart calls never stack
        // observers on the same view lifecycle owner.
        favoriteViewModel.getActionBar().removeObservers(getViewLifecycleOwner());
        favoriteViewModel.getActionBar().observe(getViewLifecycleOwner(), actionBarObserver);

        // Going back is allowed only according to the loaded state
        isActionBarIsLoadedObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                allowGoBack = aBoolean;
            }
        };

        favoriteViewModel.getIsItAllLoadedLiveData().removeObservers(getViewLifecycleOwner());
        favoriteViewModel.getIsItAllLoadedLiveData().observe(getViewLifecycleOwner(), isActionBarIsLoadedObserver);
    }


    /**
     * Keeps the latest non-null action bar for onPrepareOptionsMenu and switches the toolbar
     * between home and non-home style.
     */
    private class ActionBarObserver implements Observer<ICCPActionBar> {
        @Override
        public void onChanged(@Nullable ICCPActionBar actionBar) {
            if (actionBar == null)
                return;

            ICCPDiscoveryWebViewFragment.this.actionBar = actionBar;
            actionBarBadgeHandler.setTitle(actionBar.getTitle());

            // Home style applies when the state says home or the current URL contains the home
            // string, so a page at a URL containing defaultHomeString gets home style even when
            // isHome() is false.
            if (actionBar.isHome() || (binding.webView.getUrl() != null && binding.webView.getUrl().contains(defaultHomeString))) {
                actionBarBadgeHandler.setHome();
            } else {
                actionBarBadgeHandler.setNotHome();
            }
        }
    }

    private void initWebView() {
        // Lets page media play without a tap.
        binding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The consent flags are only ever switched on here, and only when the consent helper
        // reports the tag manager category as enabled.
        if (OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            ICCPDiscoveryWebViewClient client = binding.webView.getICCPDiscoveryWebViewClient();

            client.setConsentCategoriesGiven(true);
            client.setConsentVendorsGiven(true);
        }

        // Goes through setConfig, so an empty environment from preferences leaves the config
        // unchanged.
        setConfig(ICCPDiscoveryConfigFactory.Companion.createConfig(SharedToolkit.getApplicationContext(),
                SharedToolkit.getPackageNameCountrySuffix()), AppPreference.getICCPConfigType(getContext()));
        //SetConfig for the hooks and parameters to discovery
        addListener(this); //Listener in discovery library
        // The fragment, the favorite view model and the keyboard helper all receive the same
        // discovery callbacks.
        addListener(favoriteViewModel.getDiscoveryListener());
        addListener(keyboardHelper);
        // HistoryCleaner is added as a page-lifecycle client, handling history clearing, error
        // display and the finished flag.
        binding.webView.addWebViewClient(cleaner); //Listener for Webview Client(load, init, and other
        // webview clients stuff)

    }

    private void initTimer() {
        // Routes timeouts to onWebViewLoadingTimeout and gives the timer the views whose loading
        // and refresh state it manages.
        timer.addListener(this);
        timer.setWebView(binding.webView);
        timer.setSwipeRefreshLayout(binding.swipeRefresh);
    }

    private void initUser() {
        // Signed-out users are never passed to the web view.
        if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()))
            return;
        Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
        // The email stored in the member is encrypted
        String email = null;
        try {
            // If decryption fails the error is only logged, email stays null, and setUser is
            // skipped, so the session stays anonymous.
            email = Utils.decrypt(member.getEmail());
        } catch (GeneralSecurityException | IOException e) {
            Timber.e(e);
        }
        if (!TextUtils.isEmpty(email))
            setUser(email, member.getFirstName(), member.getLastName(), member.getTapId(), member.getHmacId(), String.valueOf(member.getCountry()));
    }

    private void initTracking() {
        TrackerParamNameImpl trackerParamName = new TrackerParamNameImpl();
        TrackerParamFactoryImpl trackerParamFactory = new TrackerParamFactoryImpl(trackerParamName);
        // Both factories share one param-name object; a new tracker is built on each onStart.
        tracker = new ICCPTrackerImpl(trackerParamFactory, trackerParamName);
    }

    private void initMarketId() {
        setMarketId(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
    }

    /**
     * Created lazily and reused, so the isShowing check in the connectivity listener sees the same
     * dialog every show call uses.
     */
    private AlertDialog offlineModeDialog;

    private AlertDialog getOfflineModeDialog() {
        if (offlineModeDialog == null) {
            DialogInterface.OnClickListener dismiss = (dialog, which) -> dialog.dismiss();
            // Besides dismissing, the dialog offers a jump to the orders screen through the
            // navigation delegate.
            DialogInterface.OnClickListener goToOrders = (dialog, which) -> navigation.goToOrdersFragment();
            offlineModeDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(getActivity(), dismiss, goToOrders);
        }
        return offlineModeDialog;
    }

    private AlertDialog getLocationErrorDialog() {
        // Builds a new dialog on each call instead of caching one.
        return AlertDialogBox.createNotificationDialog(getActivity(),
                getString(R.string.tm_dialog_box_title_sorry),
                getString(R.string.tm_dialog_box_generic_error_message));
    }

    /**
     * WebViewLoadingTimer times out after x seconds and sends a message about it here,
     * so it can be displayed on a Toast
     */
    @Override
    public void onWebViewLoadingTimeout() {
        // Something has gone wrong
        FragmentActivity activity = getActivity();
        // After detach getActivity() returns null, and the toast is skipped.
        if (activity != null) {
            Toast.makeText(activity, "Loading timeout", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Besides one-shot history clearing, swaps the web view for the error text on SSL errors and
     * swaps back when a page starts loading.
     */
    private class HistoryCleaner extends WebViewClient {


        /**
         * One-shot: set by clearHistory() and consumed by the next onPageFinished.
         */
        private boolean clearHistory = false;

        public void clearHistory() {
            clearHistory = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only in non-debuggable builds does an SSL error hide the page and show the error
            // text with a swipe hint; debuggable builds just log.
            if (error.getErrorCode() == Constants.SSL_ERROR && !SharedToolkit.isDebuggable()) {
                binding.webView.setVisibility(View.GONE);
                binding.tvError.setVisibility(View.VISIBLE);
                showSwipeSnack();
            }
            Timber.e(error.getDescription().toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Timber.e(errorResponse.getReasonPhrase());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load, such as a swipe refresh after an error, brings the web view back and
            // hides the error text.
            binding.webView.setVisibility(View.VISIBLE);
            binding.tvError.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Clearing on finish of the first page after the flag is set drops the entries from
            // before the market change.
            if (clearHistory) {
                clearHistory = false;
                webView.clearHistory();
            }
            pageIsFinishedLoading = true;
            super.onPageFinished(webView, url);
        }


    }

    /**
     * Limits the swipe-to-refresh hint to once per fragment instance.
     */
    private Boolean hasShownSwipeSnack = false;

    private void showSwipeSnack() {
        if (!hasShownSwipeSnack) {
            hasShownSwipeSnack = true;
            SnackbarFactory.makeAndShowWithDefaultStyling(binding.getRoot(), R.string.swipe_to_refresh);
        }
    }

    private void firePostInitialization() {
        // The flag is cleared before the request is sent, so the post-launch initialization runs
        // once for each time the flag is set; the 0 argument is passed through unchanged.
        if (AppPreference.isAppInitialized(getActivity().getApplicationContext())) {
            AppPreference.setAppInitialized(getActivity().getApplicationContext(), false);
            //Run the post launch initialization once while the app initialized flag is set
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.getPostLaunchInitializer().sendMsgRequest(mainActivity,0);
        }

    }

    /**
     * The parameter shadows the field; every caller passes the field. Online marks the timer busy;
     * offline marks it idle and shows the shared offline dialog.
     */
    void manageBehaviorOnChangeConnection(boolean isAnnounceOffline) {
        timer.setLoading(!isAnnounceOffline);
        if (isAnnounceOffline) {
            getOfflineModeDialog().show();

        }
    }

    private class NetworkConnectivityListener implements ConnectivityListener {

        @Override
        public void onConnectivityChange(ConnectivityStatus connectionStatus) {
            isAnnounceOffline = connectionStatus.shouldAnnounceOffline();
            if (isAnnounceOffline) {
                // Before any page has finished, all content is hidden; after that the page stays
                // visible and only swipe refresh is turned off.
                if (!pageIsFinishedLoading) {
                    binding.mainContent.setVisibility(View.GONE);
                } else {
                    timer.enableSwipeToRefresh(false);
                }
                // After 1500 ms the shared dialog is shown unless it is already showing; onDestroy
                // removes the pending post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!getOfflineModeDialog().isShowing())
                            getOfflineModeDialog().show();
                    }
                }, 1500);
            } else {
                // When showPrivacyPge is set, main content stays hidden even after the connection
                // returns.
                if (!showPrivacyPge)
                    binding.mainContent.setVisibility(View.VISIBLE);
                // Reapplies the config, consent flags and listeners, and rebinds the timer, before
                // swipe refresh is turned back on.
                initWebView();
                initTimer();
                timer.enableSwipeToRefresh(true);
            }
        }
    }

}
