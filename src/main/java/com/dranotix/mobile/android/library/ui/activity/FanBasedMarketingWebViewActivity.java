/*
 * Shows a web page in a WebView, taking its address from the intent's "URL" extra or, failing
 * that, the intent's data URI. The toolbar title comes from the URL's "title" query parameter. The
 * WebViewClient drives the pull-to-refresh spinner, swaps the up icon between a close icon and the
 * default arrow depending on page history, and loads every followed link in the same WebView. Back
 * and up go back through web history first and close the screen only when there is none left. A
 * lost render process is handed to WebViewCrashHandler, which may finish the activity.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.mobile.android.library.util.LoginUtil;

import io.lormelix.capture.webview.WebViewCapture;

public class FanBasedMarketingWebViewActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    private WebView webView = null;
    private String url = "";
    private SwipeRefreshLayout swipeRefreshLayout;
    private Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dranotix.mobile.android.library.R.layout.webview);
        // Must run before setToolbar, which parses url for the "title" query parameter.
        retrieveURL();
        setToolbar(findViewById(com.dranotix.mobile.android.library.R.id.tool_bar));
        setupWebview();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
    }

    private void retrieveURL() {
        // The "URL" string extra wins over the intent's data URI. If neither is present, url stays
        // empty.
        if (getIntent() != null && getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL");
        } else if (getIntent() != null && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
    }

    private void setupWebview() {
        webView = (WebView) findViewById(com.dranotix.mobile.android.library.R.id.webview);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        // The client is attached before loadUrl, so the first page start already triggers the
        // spinner and the icon update.
        webView.setWebViewClient(webViewClient);
        WebViewCapture.instrument(webView);
        webView.loadUrl(url);
        // WebView timers are process-wide. Pausing and then resuming leaves them running,
        // including any left paused by another screen.
        webView.pauseTimers();
        webView.resumeTimers();
    }

    WebViewClient webViewClient = new WebViewClient() {
        @SuppressWarnings("deprecation")
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            getSwipeRefreshLayout().setRefreshing(true);
            // With history the default up arrow is shown, meaning step back; on the first page the
            // close icon is shown, meaning leave.
            if(view.canGoBack()){
                getSupportActionBar().setHomeAsUpIndicator(null);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            getSwipeRefreshLayout().setRefreshing(false);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            getSwipeRefreshLayout().setRefreshing(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to handle the link itself. The link is instead
            // instrumented and loaded explicitly into the same WebView, so navigation never leaves
            // this screen.
            if (webView != null) {
                WebViewCapture.instrument(webView);
                webView.loadUrl(url);
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The handler's return value tells the WebView whether the lost render process was
            // dealt with. The callback finishes the activity only if it is not already finishing
            // or destroyed.
            return WebViewCrashHandler.handleRenderProcessGone(view, detail, () -> {
                if (!FanBasedMarketingWebViewActivity.this.isFinishing() && !FanBasedMarketingWebViewActivity.this.isDestroyed()) {
                    FanBasedMarketingWebViewActivity.this.finish();
                }
            });
        }
    }; //WebViewClient



    /**
     * Lazily looked up. The first call, normally from onPageStarted, also sets the spinner colours
     * and registers this activity as the refresh listener.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        if (swipeRefreshLayout == null) {
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.dranotix.mobile.android.library.R.id.swipe_refresh_layout);
            swipeRefreshLayout.setColorSchemeResources(R.color.tm_rebrand_blue,
                R.color.tm_rebrand_resale_magenta);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        return swipeRefreshLayout;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // finish runs only when handleClose reports that there is no page history left to go
            // back through.
            if(handleClose()){
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(handleClose()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the screen may close: no WebView, or no back history, in which case
     * history is cleared and loading stopped. Otherwise it steps back one page and returns false.
     * For example, after following one link, the first back returns to the first page and the
     * second closes.
     */
    private boolean handleClose(){
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.clearHistory();
                webView.stopLoading();
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        getSwipeRefreshLayout().setRefreshing(true);
        if (webView != null) {
            webView.reload();
        }
    }

    public void setToolbar(final View toolbarView) {
        toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
            // For example, a url ending in "?title=Offers" gives the title "Offers", and no such
            // parameter gives an empty title rather than the app name.
            final String title = Uri.parse(url).getQueryParameter("title");
            if (title != null) {
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().setTitle("");
            }
        }
    }

    private void signIn() {

        // The stored member is signed out before the sign-in screen opens with request code 223.
        // onActivityResult only passes results to the superclass.
        MemberPreference.signOut(getApplicationContext());

        startActivityForResult(LoginUtil.getSignInIntent(this), 223);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onOAuthFetched() {

    }
}
