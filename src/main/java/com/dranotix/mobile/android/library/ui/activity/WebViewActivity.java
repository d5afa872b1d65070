/*
 * Shows one web page, passed in the launching intent, inside a WebView, and uses the
 * pull-to-refresh spinner as its loading indicator. onCreated inflates the layout and calls
 * initView. initView configures the WebView, installs its client, reads the intent extras (URL,
 * title, navigation flag, handler choice) and starts the first load. Navigations reported to
 * shouldOverrideUrlLoading go to the chosen WebViewURLHandler; the WebView does not follow them
 * itself. The static linkUrls helper rewrites the URL spans in a text so that a tap opens this
 * activity with the link and its text.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.DeepLinkWebViewURLHandler;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.HttpDeepLinkWebViewURLHandler;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.InboxWebViewURLHandler;

import io.lormelix.capture.webview.WebViewCapture;

/**
 * Generic Web View activity.
 */
public class WebViewActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Page to show. It is read from the "URL" extra in initView and loaded again unchanged on
     * every pull-to-refresh.
     */
    String url;
    private boolean startedFromCartFlow;
    /**
     * Comes from the "PAGE_TITLE" extra and is sent to tracking as the modules-available value;
     * VIP package screens replace it with fixed text.
     */
    private String title;
    /**
     * When true, the action bar is hidden and the title is never set.
     */
    private boolean noNav;
    private boolean isVipPackageTickets = false;

    private static final String TAG_WEBCLIENT = "WebClient";
    private WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as the deep-link handler; initView may replace it before the first load, and every
     * overridden navigation reads it.
     */
    private WebViewURLHandler urlHandler = new DeepLinkWebViewURLHandler();

    /**
     * Given a span string, this method will find all URLs and make them clickable.
     *
     * @param textspan Spannable
     * @return Spanned
     */
    public static Spanned linkUrls(Spannable textspan)
    {
        int search_length = textspan.length();

        // Collects every URLSpan across the whole text, from index 0 to its length.
        URLSpan[] spans = textspan.getSpans(0, search_length, URLSpan.class);

        // Each span is removed and replaced over the same start and end range, so the link ranges
        // stay the same but clicks are handled inside the app.
        for (final URLSpan span : spans)
        {
            int start = textspan.getSpanStart(span);
            int end = textspan.getSpanEnd(span);

            // Remove the original span
            textspan.removeSpan(span);

            final String url = span.getURL();

            // Construct an application-specific, clickable span. Give the URL
            // to the WebViewActivity when it is clicked on
            textspan.setSpan(new URLSpan(url)
            {
                @Override
                public void onClick(View widget)
                {
                    TextView tv;
                    // The URL list and the link text are both read from a TextView, so a click
                    // from any other view is ignored.
                    if (widget instanceof TextView)
                    {
                        tv = (TextView) widget;
                    }
                    else
                    {
                        return;
                    }

                    // Searches the TextView's URL spans for the one that received this click, so
                    // its range can be read from the TextView's own text.
                    for (URLSpan currspan : tv.getUrls())
                    {
                        if (currspan.equals(this))
                        {
                            // The code below is a bit of hack. In order to get the text from the URLSpan you must use an
                            // associated with a TextView, we can't just use a span from spanable (unfortunately).
                            String pagetag;

                            // check if this tag is available
                            if (widget.getTag() instanceof String)
                            {
                                pagetag = widget.getTag().toString();
                            }
                            else
                            {
                                // The TextView must hold Spannable text for this cast to succeed.
                                Spannable itemSpan = (Spannable) tv.getText();

                                pagetag = itemSpan.subSequence(itemSpan.getSpanStart(currspan), itemSpan.getSpanEnd(currspan)).toString();
                            }

                            Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                            // The extra keys match the ones initView reads, so the new activity
                            // loads this span's URL under this title.
                            intent.putExtra("URL", currspan.getURL());
                            intent.putExtra("PAGE_TITLE", pagetag);
                            widget.getContext().startActivity(intent);

                            return;
                        }
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The same Spannable is returned, changed in place.
        return textspan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreated(Bundle savedInstanceState)
    {
        // The toolbar is installed before initView, which may hide the support action bar or set
        // its title.
        setContentView(R.layout.webview);
        setToolbar(findViewById(R.id.tool_bar));
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up navigation stops any load and leaves the screen at once, skipping the WebView history
        // that the back button walks through.
        if (item.getItemId() == android.R.id.home)
        {
            if (webView != null)
            {
                webView.stopLoading();
            }
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Back first steps through the WebView's page history. The activity closes only when no
        // earlier page remains.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            if (webView != null)
            {
                webView.stopLoading();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Detaching the client stops WebView callbacks from reaching this activity after
            // destruction. A NullPointerException here means initView never assigned the WebView.
            webView.setWebViewClient(null);
            webView = null;
        }
        catch (NullPointerException e)
        {
            // this will happen if the activity is destroyed before it mounts.
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void showShield()
    {
        // The shield is the swipe-refresh spinner; loadUrl turns it on and the client turns it
        // off.
        getSwipeRefreshLayout().setRefreshing(true);
    }

    @Override
    public void dismissShield()
    {
        getSwipeRefreshLayout().setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        // A refresh reloads the original url, not the page the user has navigated to.
        loadUrl();
    }

    private void loadUrl() {
        showShield();
        // The WebView is instrumented again before each load, on the first show and on each
        // refresh.
        WebViewCapture.instrument(webView);

        webView.loadUrl(url);
    }

    /**
     * Looks up the layout on first use, then sets its colors and registers this activity as the
     * refresh listener once; later calls reuse the cached instance.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout()
    {
        if (swipeRefreshLayout == null)
        {
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setColorSchemeResources(
                    com.dranotix.android.shared.R.color.tm_rebrand_blue,
                    com.dranotix.android.shared.R.color.tm_rebrand_resale_magenta);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        return swipeRefreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void initView()
    {
        this.webView = findViewById(R.id.webview);

        // JavaScript and DOM storage are enabled; the page is fitted to the screen width and pinch
        // zoom works without on-screen zoom buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        //noinspection AndroidLintClickableViewAccessibility
        webView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                    break;
            }
            return false;
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page load clears the spinner that loadUrl started.
                super.onPageFinished(view, url);
                // Dismiss when loading is finished.
                dismissShield();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG_WEBCLIENT,"onLoadResource called:"+url);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL error is logged, cancel() refuses the connection and the spinner is
                // cleared.
                Log.e(TAG_WEBCLIENT,"onReceivedSslError:"+error.toString());
                handler.cancel();
                dismissShield();
            }
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // Client certificate requests are always cancelled, so no certificate is ever
                // sent.
                Log.i(TAG_WEBCLIENT,"onReceivedClientCertRequest:"+request.toString());
                request.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Load errors, including errors for single resources within a page, also clear the
                // spinner.
                super.onReceivedError(view, request, error);
                // Dismiss when loading is finished.
                dismissShield();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so what happens on
                // the navigation depends only on urlHandler.
                urlHandler.handle(WebViewActivity.this, view, url);
                return true;
            }

            @Override
            public boolean onRenderProcessGone(WebView view,
                                               RenderProcessGoneDetail detail) {
                // Renderer crashes go to WebViewCrashHandler. Its callback closes this screen, but
                // only if the activity is not already finishing or destroyed.
                return WebViewCrashHandler.handleRenderProcessGone(view, detail, () -> {
                    // Finish the host activity if it is still around.
                    if (!WebViewActivity.this.isFinishing() && !WebViewActivity.this.isDestroyed()) {
                        WebViewActivity.this.finish();
                    }
                });
            }
        });

        // Consuming every long press and turning off long-clickable blocks the WebView's default
        // long-press behavior.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);

        // The launching intent must carry extras; without them the bundle reads below throw.
        Bundle bundle = this.getIntent().getExtras();

        this.url = bundle.getString("URL");
        this.title = bundle.getString("PAGE_TITLE");
        this.noNav = bundle.getBoolean("PAGE_NO_NAV", false);
        this.startedFromCartFlow = bundle.getBoolean("STARTED_FROM_CART");

        // noNav takes precedence: with it set, a supplied title is never shown.
        if (noNav)
        {
            getSupportActionBar().hide();
        }
        else  if (!TmUtil.isEmpty(title))
        {
            setTitle(title);
        }

        this.isVipPackageTickets = bundle.getBoolean("isFromVIPPakage", false);

        // This runs after setTitle, so the fixed text changes only the value sent to tracking, not
        // the visible title.
        if (this.isVipPackageTickets)
        {
            title = "Top Picks EDP";
        }

        boolean isInboxItemContent = bundle.getBoolean("isInboxItemContent", false);

        // The inbox flag wins over the HTTP deep-link flag. With neither flag set, the deep-link
        // handler stays in place.
        if (isInboxItemContent)
        {
            urlHandler = new InboxWebViewURLHandler();
        }
        else if (bundle.getBoolean("isHttpDeepLinkSupported", false))
        {
            // host urls with deep link support
            urlHandler = new HttpDeepLinkWebViewURLHandler();
        }

        // The first load happens only after the handler is chosen, so the first link followed
        // already uses it.
        loadUrl();
    }

    @Override
    protected void cancelRequest() {

    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();

        params.setWebViewPageTitle("Generic Webview (See Modules Available)");
        // The page title, or the VIP text, is reported as the modules available.
        params.setModulesAvailable(title);

        return params;
    }
}
