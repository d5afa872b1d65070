package com.dranotix.mobile.android.library.ui.activity.webview.impl;

import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;

/**
 * The WebView's default URL handling: the interface's own (a link that a deep-link route takes
 * opens natively, others go to the browser or load in place; tel:, geo:, mailto: and app schemes
 * go to their activities).
 */
public class DeepLinkWebViewURLHandler implements WebViewURLHandler {
}
