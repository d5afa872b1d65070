/*
 * Keeps a WebView inside a SwipeRefreshLayout in a loading state with a timeout. A pull-to-refresh
 * gesture reaches onRefresh, which reloads the WebView and calls setLoading(true); that shows the
 * spinner, hides the WebView and restarts the countdown until the caller passes false. If the
 * countdown runs out first, onFinish ends the loading state and notifies every registered timeout
 * listener through the proxy. Views and listeners are held only weakly, so this object does not
 * keep them alive.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class WebViewLoadingTimer implements SwipeRefreshLayout.OnRefreshListener {

    private final CountDownLoadingTimer countDownLoadingTimer;
    private final WebViewLoadingTimeoutListenerProxy listenerProxy;

    private WeakReference<SwipeRefreshLayout> layoutReference;
    private WeakReference<WebView> webViewReference;

    public WebViewLoadingTimer(int timeout) {
        countDownLoadingTimer = new CountDownLoadingTimer(timeout);
        listenerProxy = new WebViewLoadingTimeoutListenerProxy();
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Registering here is what routes pull-to-refresh gestures to onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        this.layoutReference = new WeakReference<>(swipeRefreshLayout);
    }

    public void enableSwipeToRefresh(boolean enabled) {
        SwipeRefreshLayout layout = layoutReference != null ? layoutReference.get() : null;
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }

    public void setWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        this.webViewReference = new WeakReference<>(webView);
    }

    @Override
    public void onRefresh() {
        WebView webView = webViewReference.get();
        if (webView != null) {
            webView.reload();
        }
        setLoading(true);
    }

    public void addListener(WebViewLoadingTimeoutListener listener) {
        this.listenerProxy.addListener(listener);
    }

    public void setLoading(boolean loading) {
        SwipeRefreshLayout layout = layoutReference != null ? layoutReference.get() : null;
        if (layout != null) {
            layout.setRefreshing(loading);
        }
        WebView webView = webViewReference.get();
        if (webView != null) {
            webView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }

        // Cancelling before starting means a second setLoading(true) restarts the full countdown,
        // and setLoading(false) stops a pending timeout before it can fire.
        countDownLoadingTimer.cancel();
        if (loading) {
            countDownLoadingTimer.start();
        }
    }

    /**
     * Only the timer's onFinish passes timeout true, so listeners run after the spinner and
     * WebView have been reset.
     */
    private void setLoading(boolean loading, boolean timeout) {
        setLoading(loading);
        if (timeout) {
            listenerProxy.onWebViewLoadingTimeout();
        }
    }

    class CountDownLoadingTimer extends CountDownTimer {
        public CountDownLoadingTimer(int seconds) {
            // Seconds become milliseconds with a one-second tick, e.g. 30 gives a 30000 ms
            // countdown; the long literal keeps the product in long arithmetic.
            super(seconds * 1000L, 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            setLoading(false, true);
        }
    }

    public interface WebViewLoadingTimeoutListener {
        void onWebViewLoadingTimeout();
    }

    class WebViewLoadingTimeoutListenerProxy implements WebViewLoadingTimeoutListener {

        /**
         * Listeners are weak keys, so an entry disappears once nothing else references that
         * listener, and callers must keep their own reference; only the key set is read, and
         * adding the same listener twice keeps one entry.
         */
        private final WeakHashMap<WebViewLoadingTimeoutListener, Object> listenerReferences = new WeakHashMap<>();
        private final Object fakeValue = new Object();

        public void addListener(WebViewLoadingTimeoutListener listener) {
            if (listener == null) {
                return;
            }
            this.listenerReferences.put(listener, fakeValue);
        }

        @Override
        public void onWebViewLoadingTimeout() {
            for (WebViewLoadingTimeoutListener listener : listenerReferences.keySet()) {
                if (listener != null) {
                    listener.onWebViewLoadingTimeout();
                }
            }
        }
    }
}
