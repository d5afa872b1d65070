/*
 * Shows a deals web page in an embedded WebView with pull-to-refresh and a toolbar. onCreate picks
 * the start URL, first from the latest BranchTracker params when a session is active, then from
 * the "URL" extra, then from the intent data, and adds the WebView to the swipe layout before
 * loading it. A WebViewClient keeps navigation inside the view, drives the refresh spinner as
 * pages start, finish or fail, and hands event links on the ticket host to another activity. Back
 * and Up both walk the web history first and leave the activity only when it is empty.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.mobile.android.library.ui.common.BranchTracker;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ToolbarHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayDealsWebViewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private WebView webView = null;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts empty so the StringUtils.isEmpty check in loadUrlFromIntent falls through to the
     * intent when the tracker gives nothing; the link handler also overwrites it when launching an
     * event page.
     */
    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before setToolbar and setupWebView, since both look up views inside
      // it.
      setContentView(ResourceIds.LayoutIds.WEBVIEW_LAYOUT);
      setToolbar(findViewById(ResourceIds.ActionBarIds.TOOLBAR));
      loadUrlFromIntent();
      setupWebView();
    }

    /**
     * Precedence example: session params carrying "$canonical_url" win over a "URL" extra. If that
     * key is missing, getString throws, the exception is logged and url stays empty, so the intent
     * extra or data is used instead.
     */
    private void loadUrlFromIntent() {
        if (BranchTracker.isSessionActive(this)) {
            try {
				JSONObject object = BranchTracker.getInstance().getLatestParams();
				url =  object.getString("$canonical_url");
                Logger2.debug("HolidayDealsWebview url " + url);
            }
            catch (JSONException e) {
                Logger2.error("HolidayDealsWebViewActivity", e);
            }

        }
        if (StringUtils.isEmpty(url)) {
            if (getIntent() != null && getIntent().getStringExtra("URL") != null) {
                url = getIntent().getStringExtra("URL");
            } else if (getIntent() != null && getIntent().getData() != null){
                url = getIntent().getData().toString();
            }
        }
    }

    private void setupWebView() {
      // Built with the application context and added in code, so the layout needs no WebView
      // element of its own.
      webView = new WebView(getApplicationContext());

        getSwipeRefreshLayout().addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Force links and redirects to open in the WebView instead of in a browser
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
        webView.pauseTimers();
        webView.resumeTimers();
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            getSwipeRefreshLayout().setRefreshing(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            getSwipeRefreshLayout().setRefreshing(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getSwipeRefreshLayout().setRefreshing(false);
            ToolbarHelper.trackPage(HolidayDealsWebViewActivity.this.getClass());
        }

        // Returns true on every path, so the WebView never navigates by itself; ordinary links are
        // loaded explicitly here. A link counts as an event page only when its host equals the
        // ticket host and it contains "/event"; an empty link takes the in-view branch.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlx) {
            /**
             * Event pages are opened natively, every other link is loaded in this WebView.
             */
            if(StringUtils.isEmpty(urlx) || !("www.tickets.example".equals(Uri.parse(urlx).getHost()) && urlx.contains("/event"))){
                if (webView != null) {
                    webView.loadUrl(urlx);
                }
            } else {
                // hand the event link to the native activity
                url = urlx;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.putExtra("Holiday Deals", "fromDeals");
                startActivityForResult(intent, 11021);
            }
            return true;
        }
    };

    /**
     * Looks up and configures the layout only on first call, so the client callbacks and lifecycle
     * methods share one instance and register the refresh listener once.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        if (swipeRefreshLayout == null) {
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ResourceIds.ActionBarIds.SWIPE_REFRESH_LAYOUT);
            swipeRefreshLayout.setColorSchemeResources(ResourceIds.ColorIds.COLOR_PRIMARY, ResourceIds.ColorIds.COLOR_ACCENT);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        return swipeRefreshLayout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the WebView cannot go back, the activity is popped through super.onBackPressed, and
        // control then still falls through to the superclass handler below.
        if (item.getItemId() == android.R.id.home && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                webView.stopLoading();
                super.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Goes back in the web history, or returns to the activity that launched this one
    @Override
    public void onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            } else {
                // History is cleared and loading stopped before the activity is popped.
                webView.clearHistory();
                webView.stopLoading();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner at once; onPageFinished or onReceivedError hides it again after the
        // reload.
        getSwipeRefreshLayout().setRefreshing(true);
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from the layout before destroying it.
        getSwipeRefreshLayout().removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
    }
    /**
     * Casts to Toolbar, so any other View throws ClassCastException. Turns on the Up arrow that
     * onOptionsItemSelected handles as android.R.id.home.
     */
    public void setToolbar(View v) {
        toolbar = (Toolbar) v;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }
}
