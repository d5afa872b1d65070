/*
 * Shows a favorites web page in a WebView and passes device and location data to it after each
 * page finishes loading. onCreate inflates the screen and the toolbar's custom done view, builds
 * the page client and reads an optional entity value from the intent. onResume turns on JavaScript
 * and DOM storage and attaches the client, and onStart queues the page load with a device-type
 * header. The done button closes the screen, and a crashed renderer goes to a shared handler that
 * may finish it.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchDoneBinding;
import com.dranotix.mobile.android.library.databinding.FavoritesWebviewBinding;
import com.dranotix.mobile.android.library.util.FavoritesWebViewUtils;
import com.dranotix.mobile.android.library.util.WebViewUtil;

import io.lormelix.capture.webview.WebViewCapture;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class FavoritesSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private FavoritesWebviewBinding binding;
    private FavoritesSearchDoneBinding searchDoneBinding;
    /**
     * Built once in onCreate and reattached to the WebView on every onResume; it reaches this
     * activity only through a weak reference.
     */
    private FavoriteSearchWebviewClient favoriteSearchWebviewClient;
    /**
     * Stays empty unless the intent carries a non-null favorites_entity extra; empty makes onStart
     * load the general favorites URL instead of the entity URL.
     */
    private String favoritesEntityUrl = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FavoritesWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        searchDoneBinding = FavoritesSearchDoneBinding.inflate(getLayoutInflater());
        favoriteSearchWebviewClient = new FavoriteSearchWebviewClient(this);
        // Must come after the inflate above, because it installs searchDoneBinding's container as
        // the action bar's custom view and registers this activity on the done button.
        setupToolBar();
        retrieveFavoritesEntityUrl();
    }

    /**
     * A missing extra leaves the field at its empty default, so the field never holds null.
     */
    private void retrieveFavoritesEntityUrl() {
        if (getIntent() != null) {
            if (getIntent().getStringExtra("favorites_entity") != null) {
                favoritesEntityUrl = getIntent().getStringExtra("favorites_entity");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume; JavaScript must be on for the javascript: calls made from
        // onPageFinished to run in the page.
        WebSettings settings = binding.favoritesWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        binding.favoritesWebview.setWebViewClient(favoriteSearchWebviewClient);
        SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
    }

    private void setupToolBar() {
        setSupportActionBar(binding.tbFavorites.toolBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle(R.string.favorites_search);
        getSupportActionBar().setCustomView(searchDoneBinding.favoritesSearchDoneContainer);
        searchDoneBinding.favoritesSearchDone.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting defers the load to a later turn of the view's message queue instead of running
        // it inside onStart; every onStart queues a fresh load.
        binding.favoritesWebview.post(() -> {
            final String DEVICE_TYPE_KEY = "x-flag-device-type";
            final String ANDROID = "ANDROID";
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put(DEVICE_TYPE_KEY, ANDROID);

            String webViewHost = WebViewUtil.getWebViewHost(this);
            String url;
            // An empty entity value formats favorites_url with the host, the literal 0 and the
            // current language; otherwise favorites_entity_url gets the host and the entity value.
            if (TmUtil.isEmpty(favoritesEntityUrl)) {
                url = getString(R.string.favorites_url, webViewHost, 0,
                        WebViewUtil.getCurrentLanguage());
            } else {
                url = getString(R.string.favorites_entity_url, webViewHost, favoritesEntityUrl);
            }
            WebView favoritesWebview = binding.favoritesWebview;
            WebViewCapture.instrument(favoritesWebview);
            favoritesWebview.loadUrl(url, extraHeaders);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.favoritesWebview != null) {
            binding.favoritesWebview.destroy();
        }
    }

    @Override
    public void onClick(View view) {

        final int viewId = view.getId();
        // Only the done button is handled; clicks from any other view are ignored.
        if (viewId == R.id.favorites_search_done) {
            if (binding.favoritesWebview != null && binding.favoritesWebview.getSettings() != null) {
                binding.favoritesWebview.getSettings().setJavaScriptEnabled(false);
                binding.favoritesWebview.destroy();
            }
            finish();
        }
    }

    // Disables the search and action mode UI for this screen
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference returns null
     * once the activity has been collected.
     */
    private static class FavoriteSearchWebviewClient extends WebViewClient {

        private WeakReference<FavoritesSearchActivity> weakReference;

        FavoriteSearchWebviewClient(FavoritesSearchActivity favoritesSearchActivity) {
            weakReference = new WeakReference<>(favoritesSearchActivity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page. The two scripts run only when the token callback
            // fires: first the device information call with the token as JSON, then the location
            // call. The page must define appviewDidReceiveDeviceInformation and
            // appviewLocationDidChange for them to take effect.
            TMAuthenticationManager.getInstance()
                                   .fetchAccessTokenAsync(accessToken -> {
                                       String deviceInfoScript = "javascript:appviewDidReceiveDeviceInformation(" +
                                               FavoritesWebViewUtils.getJsonObjectString(accessToken)
                                               + ")";
                                       WebViewCapture.instrument(view);
                                       view.loadUrl(deviceInfoScript);
                                       String locationScript = "javascript:appviewLocationDidChange(" +
                                               FavoritesWebViewUtils.getLocation()
                                               + ")";
                                       WebViewCapture.instrument(view);
                                       view.loadUrl(locationScript);
                                       // The callback is a Kotlin function type returning Unit, so
                                       // Java must return Unit.INSTANCE.
                                       return Unit.INSTANCE;
                                   });
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returns the handler's answer to whether the crash was handled; the lambda finishes
            // the activity only if it is still referenced, not already finishing and not
            // destroyed.
            return WebViewCrashHandler.handleRenderProcessGone(view, detail, () -> {
                FavoritesSearchActivity activity = weakReference.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            });
        }
    }
}
