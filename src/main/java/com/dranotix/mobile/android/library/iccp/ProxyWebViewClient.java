/*
 * Fans WebView callbacks out to any number of registered WebViewClient delegates, so that several
 * clients can observe one WebView at once. Delegates are keys of a WeakHashMap used as a weak set,
 * so a delegate that nothing else references can disappear without an explicit removal. Override
 * decisions are OR-ed across all delegates, and the void callbacks are simply forwarded in map
 * iteration order. Renderer crashes go to WebViewCrashHandler, along with an optional callback the
 * caller can set.
 */
package com.dranotix.mobile.android.library.iccp;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranotix.foundation.webview.WebViewCrashHandler;

import java.util.WeakHashMap;

public class ProxyWebViewClient extends WebViewClient {

    // Used as a weak set of delegate clients; values are a shared placeholder.
    private final WeakHashMap<WebViewClient, Object> webViewClients = new WeakHashMap<>();

    /**
     * One placeholder object shared by every map entry; only the keys carry meaning.
     */
    private final Object fakeValue;
    /**
     * Optional, and read at the moment the renderer dies, so it can be replaced or cleared at any
     * time before that.
     */
    private Runnable onRendererGone;

    public ProxyWebViewClient() {
        fakeValue = new Object();
    }

    /**
     * Adding the same client twice keeps a single entry because it is a map key. No removal method
     * exists, so an entry goes away only when its client is garbage collected.
     */
    public void addWebViewClient(WebViewClient client) {
        webViewClients.put(client, fakeValue);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts false, so with no delegates the WebView loads the URL itself.
        boolean result = false;
        for (WebViewClient client : webViewClients.keySet()) {
            // Uses a non-short-circuit OR, so every delegate still sees the URL after another has
            // claimed it. For example, false, true and false give true.
            result |= client.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean result = false;
        for (WebViewClient client : webViewClients.keySet()) {
            // Same OR rule as the String overload, applied to the request-based callback.
            result |= client.shouldOverrideUrlLoading(view, request);
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        for (WebViewClient client : webViewClients.keySet()) {
            client.onLoadResource(view, url);
        }
    }

    public void setOnRendererGone(Runnable onRendererGone) {
        this.onRendererGone = onRendererGone;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The crash handler's return value is passed back to the WebView. The lambda copies the
        // field into a local first, so the null check and the call see the same value.
        return WebViewCrashHandler.handleRenderProcessGone(view, detail, () -> {
            Runnable callback = onRendererGone;
            if (callback != null) {
                callback.run();
            }
        });

    }
}
