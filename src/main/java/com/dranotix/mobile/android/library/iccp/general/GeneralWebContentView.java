package com.dranotix.mobile.android.library.iccp.general;

import android.webkit.WebViewClient;

import com.dranotix.mobile.android.library.iccp.JSInterface;

/**
 * The web view screen as the model sees it.
 */
interface GeneralWebContentView {

    void addWebViewClient(WebViewClient webViewClient);

    void addJavaScriptInterface(JSInterface jsInterface);
}
