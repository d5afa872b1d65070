/*
 * formatLinks rewrites the links of a Spannable so that each tap starts this activity with the
 * link's URL and a title. onCreateContent, run by the base class's onCreated steps, loads that URL
 * into a JavaScript-enabled WebView, with the progress shield up until a page finishes. Back walks
 * the WebView's history before leaving the screen, while the toolbar's up button finishes at once.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

/**
 * Shows the page of BUNDLE_KEY_URL under the title BUNDLE_KEY_PAGE_TITLE (terms of use and
 * other pages opened from the checkout and sign-in screens).
 */
public class TmWebViewActivity extends TmAbstractActivity {

    /**
     * formatLinks writes these extras and onCreateContent reads them back.
     */
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_PAGE_TITLE = "BUNDLE_KEY_PAGE_TITLE";

    private WebView webView;

    /**
     * Makes every URL of the text open in this screen, titled with the link's text (or the
     * TextView's String tag when it has one).
     */
    public static Spanned formatLinks(Spannable text) {
        // All spans are collected before the loop because the loop removes and adds spans on the
        // same text.
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Start and end are read before removeSpan, since a span that is no longer attached
            // reports -1 for both.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            final String url = span.getURL();
            // The link text is captured now, so later edits of the text don't change the title.
            final String linkText = text.subSequence(start, end).toString();
            text.setSpan(new URLSpan(url) {
                @Override
                public void onClick(View widget) {
                    if (!(widget instanceof TextView)) {
                        return;
                    }
                    // A non-empty String tag on the tapped TextView wins over the link text. For
                    // example, tag "Terms" with link text "here" titles the page "Terms".
                    String title = widget.getTag() instanceof String && !((String) widget.getTag()).isEmpty()
                            ? (String) widget.getTag() : linkText;
                    Intent intent = new Intent(widget.getContext(), TmWebViewActivity.class);
                    intent.putExtra(BUNDLE_KEY_URL, url);
                    intent.putExtra(BUNDLE_KEY_PAGE_TITLE, title);
                    widget.getContext().startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.tm_activity_web_view);
        setToolbar(findViewById(R.id.tool_bar));
        initToolbar();

        Bundle extras = getIntent().getExtras();
        // Without extras there is no URL and no title: the page stays blank, no shield is shown,
        // and the toolbar keeps its default title.
        String url = extras != null ? extras.getString(BUNDLE_KEY_URL) : null;
        String title = extras != null ? extras.getString(BUNDLE_KEY_PAGE_TITLE) : null;
        if (title != null && !title.isEmpty()) {
            setToolbarTitle(title);
        }

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Runs for every finished page, including later navigations; dismissShield does nothing
        // once the shield is down.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                dismissShield();
            }
        });
        if (url != null && !url.isEmpty()) {
            showShield();
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // webView is null until onCreateContent has run, and back then falls through to the
        // default behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // A plain client replaces the one above so that a late onPageFinished no longer calls
            // dismissShield on this destroyed activity.
            webView.setWebViewClient(new WebViewClient());
        }
        super.onDestroy();
    }
}
