/*
 * Shows one web page whose URL, title and auth token come from intent extras, after setting the
 * token as a SOTC cookie on a domain chosen from the URL. Every link the page follows is reloaded
 * in the same WebView, and links ending in "pdf" are wrapped in a document viewer URL. The back
 * key and the toolbar items step back through WebView history and close the screen once no history
 * is left.
 */
package com.dranotix.mobile.android.library.ui.activity.verifiedfan;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;

public class VerifiedFanWebView extends VerifiedFanBaseActivity {
    private WebView webView;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layouts.verifiedFan);

        Toolbar toolbar = (Toolbar) findViewById(CommonResourceIds.Ids.toolbar);
        setToolbar(toolbar);

        // The custom title view must be installed before initWebView, because initWebView calls
        // setTitle, which looks up titleText inside this view.
        View view = getLayoutInflater().inflate(CommonResourceIds.Layouts.titleView, null);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        initWebView();
    }

    /**
     * Besides installing the toolbar, this also shows and enables the home button; it skips both
     * when no action bar results.
     */
    @Override
    public void setToolbar(View toolbar) {
        setSupportActionBar((Toolbar) toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            View view = getSupportActionBar().getCustomView();
            TextView titleTextView = (TextView) view.findViewById(ResourceIds.ActionBarIds.titleText);
            titleTextView.setText(title);
        }
    }

    private String resolveUrl(String url) {
        String resolvedUrl = "";
        // An empty URL resolves to an empty string, which is what the WebView is then asked to
        // load.
        if (url.isEmpty()) return resolvedUrl;
        // The test matches any URL whose last letters are "pdf", including one that ends in a
        // query value.
        if (url.endsWith("pdf")) {
            resolvedUrl = "https://docs.google.com/viewer?url=" + url;
        } else {
            resolvedUrl = url;
        }
        return resolvedUrl;
    }

    private void initWebView() {

        webView = (WebView) this.findViewById(ResourceIds.ActionBarIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoading();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(resolveUrl(request.getUrl().toString()));
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(resolveUrl(url));
                return true;
            }
        });

        Bundle extras = getIntent().getExtras();
        // Extras are required here; a missing URL key gives null, which leads to an empty cookie
        // domain below.
        final String url = extras.getString("BUNDLE_KEY_URL");
        final String title = extras.getString("BUNDLE_KEY_PAGE_TITLE");
        final String domainType;
        final String authToken;

        setTitle(title);

        if (!StringUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            boolean isCa = host != null && (host.endsWith(".ca") || host.contains(".ca."));
            if (url.contains("examplelive")) {
                if (isCa) {
                    domainType = ".examplelive.ca.example";
                } else {
                    domainType = ".examplelive.example";
                }

            } else {
                if (isCa) {
                    domainType = ".exampletickets.ca.example";
                } else {
                    domainType = ".exampletickets.example";
                }
            }
        } else {
            domainType = "";
        }

        // A missing token defaults to an empty string rather than null.
        authToken = extras.getString("BUNDLE_KEY_AUTH_TOKEN", "");

        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "SOTC=" + authToken;
        // From Lollipop on, setCookie runs asynchronously and the URL is handed to CookieCallback;
        // this method does not load the page on this path, and flush writes the cookie store to
        // storage. On older versions the cookie is set synchronously and the page is loaded
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setCookie(domainType, cookie, new CookieCallback(this, url));
            cookieManager.flush();
        } else {
            cookieManager.setCookie(domainType, cookie + ";");
            webView.loadUrl(url);
        }
    }

    private void loadPage(String url, Boolean showLoader) {
        webView.loadUrl(url);
    }

    /**
     * Called by both the back key and the toolbar items, so either one goes back one page or
     * closes the screen when there is no history.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        goBackOrFinish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN event of the back key is handled, and it is consumed, so the
        // activity's default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            goBackOrFinish();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void cancelRequest() {

    }

    /**
     * Static entry point that lets code holding this activity load another URL into its WebView
     * through loadPage.
     */
    public static void loadPageInView(VerifiedFanWebView webView, String url, Boolean showLoader) {
        webView.loadPage(url, showLoader);
    }

}
