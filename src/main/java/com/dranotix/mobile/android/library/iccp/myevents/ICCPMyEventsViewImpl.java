/*
 * Builds and drives the My Events screen. createView inflates the layout, sets up the toolbar, the
 * WebView and pull-to-refresh, then posts ON_VIEW_CREATED so the model can install its client and
 * JavaScript bridge. Between start and stop it observes three view-model streams: user state
 * switches the WebView, signed-out and offline panels; URL changes load pages in EDP form; and
 * events end loading or show ticket details. The WebView's client is a holder whose target
 * setWebViewClient can swap. Methods that touch binding need createView to have run first.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.android.shared.util.SmartUrlBase;

import java.lang.ref.WeakReference;

import app.ICCPMyEventsBinding;
import app.ICCPMyEventsView;
import app.ICCPMyEventsViewModel;
import app.JsBridge;
import app.Logger;
import app.R;
import app.UserState;
import app.ViewEvent;
import app.WebViewClientHolder;
import app.WebViewHelper;
import app.WebViewHelperImpl;
import o.u19au1c3;
import o.u269u433;
import o.u26au269;
import o.u26au3b9;
import o.u27fu3b9;
import o.u29c;

public class ICCPMyEventsViewImpl implements ICCPMyEventsView, u26au269 {
    /**
     * Held weakly, so this object does not keep the fragment alive; setupToolbar does nothing once
     * the fragment has been collected.
     */
    private final WeakReference<Fragment> fragment;
    private final u269u433 lifecycleOwner;
    private final ICCPMyEventsViewModel viewModel;

    private final UserObserver userObserver;
    private final UrlObserver urlObserver;
    private final ViewEventObserver eventObserver;
    private final ViewWebViewClient viewWebViewClient;
    private final SignInClickListener signInListener;
    /**
     * The WebView is given this holder once, and later client changes go through it instead of
     * calling the WebView again.
     */
    private final WebViewClientHolder webViewClientHolder;

    private ICCPMyEventsBinding binding;
    private BackKeyListener backKeyListener;
    private RefreshListener refreshListener;
    private WebViewHelper webViewHelper;

    public ICCPMyEventsViewImpl(Fragment fragment,
                                u269u433 lifecycleOwner,
                                ICCPMyEventsViewModel viewModel) {
        this.fragment = new WeakReference<>(fragment);
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;

        userObserver = new UserObserver();
        urlObserver = new UrlObserver();
        eventObserver = new ViewEventObserver();
        viewWebViewClient = new ViewWebViewClient();
        signInListener = new SignInClickListener();
        webViewClientHolder = new WebViewClientHolder();
        // viewWebViewClient is the holder's first target, and setWebViewClient replaces it.
        webViewClientHolder.set(viewWebViewClient);

        lifecycleOwner.getLifecycle().ॱ(this);
    }

    /**
     * Ends loading on every finished page except My Events pages, whose end of loading is
     * signalled instead by the ON_TICKET_LIST_LOADED event from the page.
     */
    class ViewWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            SmartUrl smartUrl = new SmartUrlBase(url);
            if (!smartUrl.isMyEvents()) {
                setLoading(false);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = u19au1c3.ˊ(inflater, R.layout.iccp_my_events, null, false);

        setupToolbar();
        setupWebView();
        setupSignIn();

        // Posted last, so the model's response, setting the client and adding the bridge through
        // binding, finds the binding ready.
        viewModel.postEvent(ViewEvent.ON_VIEW_CREATED);

        return binding.ˋ();
    }

    private void setupToolbar() {
        Fragment myFragment = fragment.get();
        if (myFragment == null) {
            return;
        }

        // The fragment must be attached to an AppCompatActivity, or the cast fails.
        AppCompatActivity activity = (AppCompatActivity) myFragment.getActivity();
        activity.setSupportActionBar((Toolbar) binding.toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.ˋ(R.string.my_events_title);
            actionBar.ˋ(true);
            actionBar.ˊ(R.drawable.ic_action_bar_home);
            actionBar.ॱ(true);
        }
    }

    private void setupWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setDomStorageEnabled(true);
        // JavaScript is on so the page can call the bridge added in addJsBridge, while file URLs
        // get no cross-origin access.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // setMixedContentMode exists from API 21; compatibility mode lets the WebView decide by
        // resource type whether insecure content loads on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.setWebViewClient(webViewClientHolder);

        backKeyListener = new BackKeyListener();
        binding.webView.setOnKeyListener(backKeyListener);
        binding.webView.setVisibility(View.VISIBLE);

        binding.swipeRefresh.setColorSchemeResources(R.color.refresh_indicator);
        refreshListener = new RefreshListener();
        binding.swipeRefresh.setOnRefreshListener(refreshListener);
        binding.swipeRefresh.setVisibility(View.VISIBLE);

        webViewHelper = new WebViewHelperImpl(binding.webView);
        webViewHelper.init();
    }

    class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Consumes only back key-down: the WebView goes back in its own history when it can,
            // and otherwise ON_BACK_PRESSED goes to the model, which navigates back. Other keys
            // and back key-up return false.
            if (isBackKeyDown(event, keyCode)) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    webViewHelper.onBackNavigated();
                }
                else {
                    viewModel.postEvent(ViewEvent.ON_BACK_PRESSED);
                }

                return true;
            }

            return false;
        }

        private boolean isBackKeyDown(KeyEvent event, int keyCode) {
            return (event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_BACK);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Example: a pull while the WebView shows nothing or about:blank stops the indicator
            // at once because there is no page to reload; otherwise the current page is reloaded
            // in EDP form.
            String current = binding.webView.getUrl();
            if (!TextUtils.isEmpty(current) && !"about:blank".equalsIgnoreCase(current)) {
                setLoading(true);

                binding.webView.loadUrl(new SmartUrlBase(current).getEDPICCP());
            }
            else {
                setLoading(false);
            }
        }
    }

    private void setupSignIn() {
        binding.titleText.setText(R.string.sign_in_message);
        binding.signInButton.setText(R.string.sign_in);
        binding.signInButton.setOnClickListener(signInListener);
    }

    class SignInClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            viewModel.postEvent(ViewEvent.ON_SIGN_IN_PRESSED);
        }
    }

    class UrlObserver implements u27fu3b9 {
        @Override
        public void onChanged(Object value) {
            loadUrlIfChanged((String) value);
        }

        public void loadUrlIfChanged(String url) {
            // Null and empty values are ignored, which covers stop storing a WebView URL that is
            // still null.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // The value is compared with the WebView's URL as it stands, so a non-EDP value for
            // the page on screen still differs from its loaded EDP form and gets loaded again.
            if (!url.equals(binding.webView.getUrl())) {
                Logger.info("Url update - Loading due to Url change | " + url);

                setLoading(true);

                // about:blank is loaded unchanged, while every other URL is rewritten with
                // getEDPICCP first.
                if ("about:blank".equalsIgnoreCase(url)) {
                    binding.webView.loadUrl(url);
                }
                else {
                    binding.webView.loadUrl(new SmartUrlBase(url).getEDPICCP());
                }
            }
            else {
                Logger.info("Url update - Skipping due to same Url | " + url);
            }
        }
    }

    class UserObserver implements u27fu3b9 {
        /**
         * Same double-delivery guard as in the model: equal states are skipped, and the first
         * non-null state always runs.
         */
        private UserState lastUser;

        @Override
        public void onChanged(Object value) {
            handleUserState((UserState) value);
        }

        public void handleUserState(UserState user) {
            if (user == null) {
                return;
            }
            else if (user.equals(lastUser)) {
                Logger.info("User update - Skipping due to double delivery | " + user.toString());
                return;
            }
            else {
                lastUser = user;
            }

            // Sets the view model URL to the page the WebView shows now.
            if (user.isOffline() || user.wasSignedIn()) {
                Logger.info("User update - Reloading page due to no connection or previous sign in | " + user.toString());
                viewModel.setUrl(binding.webView.getUrl());
            }

            // A signed-out state blanks the WebView directly, without going through the URL
            // observer.
            if (user.isSignedOut() || binding.swipeRefresh.ˎ()) {
                Logger.info("User update - Loading blank due to sign out or refreshing | " + user.toString());
                binding.webView.loadUrl("about:blank");
            }

            // Each panel follows its own flag after the branches above, so the layout always shows
            // the latest state.
            binding.webView.setVisibility(user.isSignedIn() ? View.VISIBLE : View.GONE);
            binding.swipeRefresh.setVisibility(user.isSignedIn() ? View.VISIBLE : View.GONE);
            binding.signedOutView.setVisibility(user.isSignedOut() ? View.VISIBLE : View.GONE);
            binding.offlineView.setVisibility(user.isOffline() ? View.VISIBLE : View.GONE);
        }
    }

    class ViewEventObserver implements u27fu3b9 {
        @Override
        public void onChanged(Object value) {
            handleEvent((ViewEvent) value);
        }

        public void handleEvent(ViewEvent event) {
            if (event == null) {
                return;
            }

            switch (event) {
                // Ends the loading started by a URL change or refresh on My Events pages, which
                // ViewWebViewClient leaves running.
                case ON_TICKET_LIST_LOADED:
                    setLoading(false);
                    break;
                case ON_TICKET_DETAILS_LOADED:
                    webViewHelper.showTicketDetails();
                    break;
            }
        }
    }

    @u29c(ˎ = u26au3b9.u1c3.ON_START)
    public void start() {
        viewModel.getUserState().observe(lifecycleOwner, userObserver);
        viewModel.getUrl().observe(lifecycleOwner, urlObserver);
        viewModel.getEvents().observe(lifecycleOwner, eventObserver);
    }

    @u29c(ˎ = u26au3b9.u1c3.ON_STOP)
    public void stop() {
        viewModel.getEvents().removeObserver(eventObserver);
        viewModel.getUrl().removeObserver(urlObserver);
        // The URL observer is already removed at this point, so storing the current page cannot
        // make this view load it again here.
        viewModel.setUrl(binding.webView.getUrl());
        viewModel.getUserState().removeObserver(userObserver);
    }

    @u29c(ˎ = u26au3b9.u1c3.ON_DESTROY)
    public void destroy() {
        lifecycleOwner.getLifecycle().ˎ(this);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webViewClientHolder.set(client);
    }

    @Override
    public void addJsBridge(JsBridge bridge) {
        // Needs binding, so it works only after createView; the model calls it on ON_VIEW_CREATED,
        // and the JavaScript name comes from the bridge itself.
        binding.webView.addJavascriptInterface(bridge, bridge.getName());
    }

    private void setLoading(boolean loading) {
        binding.swipeRefresh.setRefreshing(loading);
        // While loading, the WebView is INVISIBLE rather than GONE, so it keeps its place in the
        // layout while the refresh indicator shows.
        binding.webView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }
}
