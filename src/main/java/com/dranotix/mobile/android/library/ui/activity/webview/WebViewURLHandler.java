/*
 * Routes a URL from a web page by its scheme and content: it may close the activity, hand the URL
 * to the dialer, map or mail apps, dispatch it as an in-app deep link, open a browser, or load it
 * in the given WebView. The checks run in order and the first match wins, so a URL containing
 * "closewebview" closes the screen whatever its scheme. Implementations override handle and fall
 * back to this default through WebViewURLHandler.super.handle for schemes they don't treat
 * themselves.
 */
package com.dranotix.mobile.android.library.ui.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dranotix.mobile.android.library.activity.DeepLinkDelegate;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;
import com.dranotix.mobile.android.library.util.WebViewUtil;

import io.lormelix.capture.webview.WebViewCapture;

import timber.log.Timber;

public interface WebViewURLHandler {
    default <WebViewActivityType extends AbstractActivity> void handle(WebViewActivityType context, WebView webView, String url) {
        if (url != null && url.indexOf("closewebview") != -1) {
            context.finish();
        } else if (url.startsWith("tel:") && url.length() > 6) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else if (url.startsWith("http:") || url.startsWith("https:")) {

            Intent deepLinkIntent = new Intent();
            deepLinkIntent.setData(Uri.parse(url));
            // The flag marks the intent for the deep link dispatcher; if dispatch succeeds the
            // activity finishes and nothing is loaded, otherwise the URL is opened by the branch
            // below.
            deepLinkIntent.putExtra("is_deep_link_flag", true);

            if(new DeepLinkDelegate(new AppDeepLinkModuleLoader()).dispatchFrom(context, deepLinkIntent).isSuccessful()) {
                context.finish();
                return;
            }

            if (url.contains("dranotix.com")) {
                WebViewUtil.launchBrowser(context, url);
            } else {
                WebViewCapture.instrument(webView);
                webView.loadUrl(url);
            }
        } else if (url.startsWith("geo:")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (url.startsWith("ticketmaster:") || url.startsWith("obrenor:")) {
            Intent intent = new Intent(context.getBaseContext(), BottomNavigationActivity.class);
            Uri uri = Uri.parse(url);
            Timber.i("WebViewActivity: link to uri  " + uri.toString());
            intent.setData(uri);
            context.startActivity(intent);
        } else if (url.startsWith("mailto:")) {
            Intent intent = WebViewUtil.mailToIntent(url);
            context.startActivity(intent);
            webView.reload();
        } else if (url != null && url.indexOf("accessibleseating.html") != -1) {
            webView.requestFocus(View.FOCUS_DOWN);
            // Taps pull focus back to the WebView; returning false leaves the touch to the
            // WebView's normal handling.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    return false;
                }
            });
            WebViewCapture.instrument(webView);
            webView.loadUrl(url);
        } else {
            WebViewCapture.instrument(webView);
            webView.loadUrl(url);
        }
    }
}
