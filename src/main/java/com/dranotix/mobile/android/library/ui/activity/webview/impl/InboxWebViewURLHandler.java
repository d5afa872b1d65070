package com.dranotix.mobile.android.library.ui.activity.webview.impl;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.activity.DeepLinkDelegate;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;

import java.util.Locale;

import timber.log.Timber;

public class InboxWebViewURLHandler implements WebViewURLHandler {
    @Override
    public <WebViewActivityType extends AbstractActivity> void handle(WebViewActivityType context, WebView webView, String url) {
        // An empty URL is ignored.
        if (TmUtil.isEmpty(url)) {
            return;
        }
        // Lowercased only to tell the scheme; the URL is matched, dispatched and loaded as given,
        // as its path and query may tell letters apart.
        final String lowerCaseUrl = url.toLowerCase(Locale.ROOT);
        final AppDeepLinkModuleLoader loader = new AppDeepLinkModuleLoader();
        if (lowerCaseUrl.startsWith("http:") || lowerCaseUrl.startsWith("https:")) {
            if (loader.parseUri(url) != null) {
                // This is a deep link
                Uri deepLinkTitleUri = Uri.parse(url);
                // dispatchFrom(context) reads the activity's own intent, so the URL is written
                // into it first.
                context.getIntent().setData(deepLinkTitleUri);
                DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(loader);
                if (context.getIntent().getData() != null) {
                    if (deepLinkDelegate.dispatchFrom(context).isSuccessful()) {
                        Timber.i("WebViewActivity handleDeepLink, intent data successfully dispatched");
                        return;
                    }
                }
                // Reached when dispatch does not succeed. Nothing is loaded in that case.
                Timber.i("WebViewActivity handleDeepLink, intent data is null");
            } else {
                // This is not a deep link
                Intent webViewIntent = new Intent(context, WebViewActivity.class);
                webViewIntent.putExtra("URL", url);
                webViewIntent.putExtra("isHttpDeepLinkSupported", true);
                context.startActivity(webViewIntent);
            }
        } else {
            // Handle other schemes like tel:, geo:, mailto:, etc, which are handled in the default implementation.
            WebViewURLHandler.super.handle(context, webView, url);
        }
    }
}
