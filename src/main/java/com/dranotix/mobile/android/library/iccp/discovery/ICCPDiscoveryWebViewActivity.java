/*
 * Hosts the discovery web view and forwards its ICCPDiscovery methods to binding.webView. It also
 * registers itself and the favorite view model's listener for the web view's callbacks. Each open
 * call marks the WebViewLoadingTimer as loading and starts a Lightstep trace for a route string.
 * The matching loaded callback clears loading and stops a trace built from the same string, so the
 * two strings must stay identical. Action-bar state arrives as LiveData from ICCPFavoriteViewModel
 * and drives the toolbar title and the search and favorite menu items, while event links divert to
 * the native event screen.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ActivityIccpDiscoveryWebViewBinding;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.discovery_iccp.ICCPDiscovery;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery_iccp.sample.ICCPDiscoveryConfigFactory;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ICCPDiscoveryWebViewActivity extends AppCompatActivity implements ICCPDiscovery, ICCPDiscoveryListener, WebViewLoadingTimer.WebViewLoadingTimeoutListener {

    /**
     * Passed unchanged to the WebViewLoadingTimer constructor, in whatever unit that constructor
     * expects.
     */
    private static final int LOADING_TIMEOUT = 20;
    /**
     * Protected so the artist and venue subclasses can open pages directly on binding.webView
     * after super.onCreate.
     */
    protected ActivityIccpDiscoveryWebViewBinding binding;
    private ICCPTracker tracker;
    private ActionBarObserver actionBarObserver;
    private ICCPFavoriteViewModel favoriteViewModel;
    private WebViewLoadingTimer timer;
    /**
     * Stays null until ActionBarObserver receives its first value; until then onPrepareOptionsMenu
     * hides both menu items.
     */
    private ICCPActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before every init step below, since each of them reads the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iccp_discovery_web_view);
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());

        // Created here so initTimer can attach this activity as its timeout listener.
        timer = new WebViewLoadingTimer(LOADING_TIMEOUT);

        // initActionBar must come before initWebView, because initWebView reads the
        // favoriteViewModel field that initActionBar assigns.
        initActionBar();
        initWebView();
        initTimer();
        initTracking();
        initMarketId();
    }

    private void initActionBar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // support action bar.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24);

        actionBarObserver = new ActionBarObserver();
        // The view model is scoped to this activity, and observe(this, ...) ties the observer to
        // the activity's lifecycle.
        favoriteViewModel = ViewModelProviders.of(this).get(ICCPFavoriteViewModel.class);
        favoriteViewModel.getActionBar().observe(this, actionBarObserver);
    }

    private void initWebView() {
        ICCPConfigDiscovery config = ICCPDiscoveryConfigFactory.Companion
                .createConfig(SharedToolkit.getApplicationContext(), SharedToolkit.getPackageNameCountrySuffix());
        // setConfig silently ignores a null config or an empty environment, leaving the web view
        // unconfigured.
        setConfig(config, AppPreference.getICCPConfigType(this));

        // Registering this activity is what routes the web view's callbacks to the should and
        // loaded methods below.
        addListener(this);
        addListener(favoriteViewModel.getDiscoveryListener());
    }

    private void initTimer() {
        timer.addListener(this);

        timer.setWebView(binding.webView);
        timer.setSwipeRefreshLayout(binding.swipeRefresh);
    }

    private void initTracking() {
        TrackerParamNameImpl paramName = new TrackerParamNameImpl();
        TrackerParamFactoryImpl paramFactory = new TrackerParamFactoryImpl(paramName);
        tracker = new ICCPTrackerImpl(paramFactory, paramName);
    }

    private void initMarketId() {
        Integer marketID = MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext());
        binding.webView.setMarketId(marketID);
    }

    private void setToolbarTitle(CharSequence title) {
        // An empty title is ignored, so the toolbar keeps its previous title.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (!isFinishing()) {
            // runOnUiThread runs at once on the main thread and posts otherwise; the isFinishing
            // check skips updates while the activity is closing.
            runOnUiThread(() -> binding.toolbar.setTitle(title));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.iccp_discovery_webview_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuSearch = menu.findItem(R.id.menu_action_search);
        // Both items stay hidden until an ICCPActionBar has been received.
        menuSearch.setVisible(actionBar != null && actionBar.isSearch());

        MenuItem menuFavor = menu.findItem(R.id.menu_action_favor);
        menuFavor.setVisible(actionBar != null && actionBar.isFavoriteVisible());
        // Picks the filled heart only when the current action bar reports the page as favorited.
        menuFavor.setIcon(actionBar != null && actionBar.isFavorite() ? R.drawable.heart_filled : R.drawable.heart);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed so the up arrow steps back through web history before
            // leaving the activity.
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.menu_action_search) {
            // A null query opens search with no keyword; onSearchLoaded logs such a keyword as
            // empty or null.
            openSearch(null);
            return true;
        }

        if (item.getItemId() == R.id.menu_action_favor) {
            // Any change the view model then posts to getActionBar reaches ActionBarObserver,
            // which refreshes the menu.
            favoriteViewModel.favor();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back navigation walks web history first and closes the activity only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.webView != null) {
            // Frees the web view once the activity is gone; the null checks cover a binding that
            // was never set.
            binding.webView.destroy();
        }

        // Drops every tracer entry, including traces whose loaded callback never arrived.
        SharedToolkit.getLightstepTracer().clearAll();
    }

    @Override
    public void addListener(ICCPDiscoveryListener listener) {
        // Null listeners are ignored rather than passed to the web view.
        if (listener == null) {
            return;
        }
        binding.webView.addListener(listener);
    }

    @Override
    public void removeListener(ICCPDiscoveryListener listener) {
        if (listener == null) {
            return;
        }
        binding.webView.removeListener(listener);
    }

    @Override
    public Set<String> getEnvironments() {
        return binding.webView.getEnvironments();
    }

    @Override
    public int getRegionId() {
        return binding.webView.getRegionId();
    }

    @Override
    public void setConfig(ICCPConfigDiscovery config, String environment) {
        // Both arguments must be present; otherwise the call returns without touching the web
        // view.
        if (config == null || TextUtils.isEmpty(environment)) {
            return;
        }
        binding.webView.setConfig(config, environment);
    }

    @Override
    public void setEnvironment(String environment) {
        if (TextUtils.isEmpty(environment)) {
            return;
        }
        binding.webView.setEnvironment(environment);
    }

    @Override
    public void setMarketId(Integer id) {
        // Unlike the other setters, this one passes its value through without any check.
        binding.webView.setMarketId(id);
    }

    @Override
    public int getMarketId() {
        return binding.webView.getMarketId();
    }

    @Override
    public void setUser(String email, String firstName, String lastName, String memberId, String hmacId, String countryCode) {
        binding.webView.setUser(email, firstName, lastName, memberId, hmacId, countryCode);
    }

    @Override
    public void openArtist(String artistID) {
        binding.webView.openArtist(artistID);

        timer.setLoading(true);
        // For artist ID 42 the route is "artist/42", which onArtistLoaded rebuilds to stop the
        // same trace.
        String route = "artist/" + artistID;
        SharedToolkit.getLightstepTracer().startDiscoveryWebviewTrace(route);
    }

    @Override
    public void onArtistLoaded(String artistID, Uri url, int counter) {
        Timber.d("Artist: " + artistID);
        timer.setLoading(false);
        String route = "artist/" + artistID;
        SharedToolkit.getLightstepTracer().stopDiscoveryWebviewTrace(route);
    }

    @Override
    public boolean shouldLoadArtist(String artistID, Uri url, int counter) {
        // Returning true lets the web view load the artist page itself.
        return true;
    }

    @Override
    public void onCategoryLoaded(String[] categories, Uri url, int counter) {
        Timber.d("Category: " + Arrays.toString(categories));
        // Category loads only clear the loading flag; no trace uses a category route.
        timer.setLoading(false);
    }

    @Override
    public boolean shouldLoadCategory(String[] categories, Uri url, int counter) {
        return true;
    }

    @Override
    public void openEvent(String event) {
        binding.webView.openEvent(event);

        timer.setLoading(true);
        String route = "event/" + event;
        SharedToolkit.getLightstepTracer().startDiscoveryWebviewTrace(route);
    }

    @Override
    public boolean shouldLoadEvent(String event, Uri url, int counter) {
        // Always hands the event's tap ID to the native event screen and returns false, so the web
        // view does not load the event page.
        Intent intent = new Intent(this, EventDetailsPageRoutingActivity.class)
                .putExtra("EVENT_TAP_ID", event);
        // Called before startActivity so the native screen opens without a transition.
        overridePendingTransition(0, 0);
        startActivity(intent);
        return false;
    }

    @Override
    public void onEventLoaded(String event, Uri url, int counter) {
        Timber.d("Event: " + event);
        timer.setLoading(false);
        String route = "event/" + event;
        SharedToolkit.getLightstepTracer().stopDiscoveryWebviewTrace(route);
    }

    @Override
    public void openHome() {
        binding.webView.openHome();

        timer.setLoading(true);
        // Home traces use the route "/", both here and in onHomeLoaded.
        String route = "/";
        SharedToolkit.getLightstepTracer().startDiscoveryWebviewTrace(route);
    }

    @Override
    public void onHomeLoaded(Uri url, int counter) {
        Timber.d("Home");
        timer.setLoading(false);
        String route = "/";
        SharedToolkit.getLightstepTracer().stopDiscoveryWebviewTrace(route);
    }

    @Override
    public boolean shouldLoadHome(Uri url, int counter) {
        return true;
    }

    @Override
    public void openSearch(String query) {
        binding.webView.openSearch(query);

        timer.setLoading(true);
        // The search route is the same for every query, so traces for different searches share one
        // name.
        String route = "search";
        SharedToolkit.getLightstepTracer().startDiscoveryWebviewTrace(route);
    }

    @Override
    public void onSearchLoaded(String keyword, Uri url, int counter) {
        Timber.d("Searched: " + (keyword == null ? "empty or null" : keyword));
        timer.setLoading(false);
        String route = "search";
        SharedToolkit.getLightstepTracer().stopDiscoveryWebviewTrace(route);
    }

    @Override
    public boolean shouldLoadSearch(String keyword, Uri url, int counter) {
        return true;
    }

    @Override
    public void openVenue(String venueID) {
        binding.webView.openVenue(venueID);

        timer.setLoading(true);
        String route = "venue/" + venueID;
        SharedToolkit.getLightstepTracer().startDiscoveryWebviewTrace(route);
    }

    @Override
    public void onVenueLoaded(String venueID, Uri url, int counter) {
        Timber.d("Venue: " + venueID);
        timer.setLoading(false);
        String route = "venue/" + venueID;
        SharedToolkit.getLightstepTracer().stopDiscoveryWebviewTrace(route);
    }

    @Override
    public boolean shouldLoadVenue(String venueID, Uri url, int counter) {
        return true;
    }

    @Override
    public void openVenueArtist(String venueID, String artistID) {
        binding.webView.openVenueArtist(venueID, artistID);

        timer.setLoading(true);
        // For venue 7 and artist 42 the route is "venue/7/artist/42"; onVenueArtistLoaded must
        // build the identical string.
        String route = "venue/" + venueID + "/artist/" + artistID;
        SharedToolkit.getLightstepTracer().startDiscoveryWebviewTrace(route);

    }

    @Override
    public void onVenueArtistLoaded(String venueID, String artistID, Uri url, int counter) {
        Timber.d("Venue/artist: " + venueID + "/" + artistID);
        timer.setLoading(false);
        String route = "venue/" + venueID + "/artist/" + artistID;
        SharedToolkit.getLightstepTracer().stopDiscoveryWebviewTrace(route);
    }

    @Override
    public boolean shouldLoadVenueArtist(String venueID, String artistID, Uri url, int counter) {
        return true;
    }

    @Override
    public boolean shouldLoadNotSupported(Uri url, int counter) {
        Intent intent = IntentHelper.createBrowserLaunchingIntent(this, url.toString(), true);
        // When no browser intent can be built, nothing is tracked or launched, but the web view is
        // still told not to load.
        if (intent != null) {
            Map<String, String> actionParams = new HashMap<>();
            // Analytics action describing that an unsupported URL was opened outside the app, with
            // the URL as its value.
            actionParams.put("data-event-action", "TM_Mob: ICCP-Discovery: Open unsupported URL");
            actionParams.put("data-event-value", url.toString());
            UalAnalyticsDelegate.trackAction(actionParams);

            tracker.onDiscoveryNotSupported(url.toString(), null);
            startActivity(intent);
        }

        // Always false, so unsupported URLs are never loaded inside the web view.
        return false;
    }

    @Override
    public void onNotSupportedLoaded(Uri url, int counter) {
        Timber.d("Not supported: " + url);
        // Clears the loading flag only; no trace is stopped for this case.
        timer.setLoading(false);
    }

    @Override
    public boolean shouldLoadSupported(Uri url, int counter) {
        return true;
    }

    @Override
    public void onSupportedLoaded(Uri url, int counter) {
        Timber.d("Supported: " + url);
        timer.setLoading(false);
    }

    @Override
    public void openUrl(String url) {
        binding.webView.openUrl(url);
        // Marks loading for the timer but starts no Lightstep trace, unlike the named open
        // methods.
        timer.setLoading(true);
    }

    @Override
    public void onLocationChangeRequested() {
        // Opens the location settings screen when the web page asks to change location.
        Intent intent = new Intent(this, LocationSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMarketChanged(int marketId, int regionId) {
        // Only the market ID is forwarded to the view model.
        favoriteViewModel.updateMarketID(marketId);
    }

    @Override
    public void onPageTitleUpdated(CharSequence title) {
        // Logged only; the toolbar title comes from ActionBarObserver instead.
        Timber.d("Title: " + title);
    }

    @Override
    public void didAddToCart(Cart cart, List<Product> products, Map<String, String> trackingData) {
        Timber.d("AddToCart");
    }

    @Override
    public void didPerformActionWith(Map<String, String> trackingData) {
        // The tracking map is serialized with Gson just for the log line, then passed unchanged to
        // analytics.
        Timber.d("Action: " + new Gson().toJson(trackingData));
        UalAnalyticsDelegate.trackAction(trackingData);
    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> trackingData) {
        Timber.d("Transaction");
    }

    @Override
    public void didViewPage(Map<String, String> trackingData) {
        Timber.d("PageView: " + new Gson().toJson(trackingData));
        // Page views go to the analytics delegate with the web page's own tracking data.
        UalAnalyticsDelegate.trackPageView(trackingData);
    }

    @Override
    public void onWebViewLoadingTimeout() {
        // Shown when WebViewLoadingTimer reports that loading ran past LOADING_TIMEOUT.
        Toast.makeText(this, "Loading timeout", Toast.LENGTH_LONG).show();
    }

    /**
     * Receives ICCPActionBar updates from the favorite view model and applies them to the toolbar
     * and menu.
     */
    private final class ActionBarObserver implements Observer<ICCPActionBar> {

        @Override
        public void onChanged(ICCPActionBar actionBar) {
            // A null value is skipped, so the previous action bar state and menu remain.
            if (actionBar == null) {
                return;
            }

            // Stored before invalidateOptionsMenu, because onPrepareOptionsMenu reads this field
            // when the menu is rebuilt.
            ICCPDiscoveryWebViewActivity.this.actionBar = actionBar;
            setToolbarTitle(actionBar.getTitle());
            invalidateOptionsMenu();
        }
    }
}
