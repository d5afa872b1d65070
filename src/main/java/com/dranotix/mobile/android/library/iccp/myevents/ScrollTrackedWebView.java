/*
 * A WebView that reports vertical scroll changes to registered trackers. Trackers are held weakly,
 * so registering does not keep one alive, and a collected tracker stops receiving calls. Adding
 * the same tracker twice keeps one entry. scrollTo(int) moves to the given vertical offset with
 * the horizontal position fixed at 0.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.WeakHashMap;

import com.dranotix.mobile.android.library.iccp.ScrollTrackedView;
import com.dranotix.mobile.android.library.iccp.ScrollTracker;

public class ScrollTrackedWebView extends WebView implements ScrollTrackedView {
    // Used as a weak set: listeners are the keys, the value is a shared placeholder.
    private final WeakHashMap<ScrollTracker, Object> listeners;
    private final Object placeholder;

    public ScrollTrackedWebView(Context context) {
        super(context);
        placeholder = new Object();
        listeners = new WeakHashMap<>();
    }

    public ScrollTrackedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new Object();
        listeners = new WeakHashMap<>();
    }

    public ScrollTrackedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        placeholder = new Object();
        listeners = new WeakHashMap<>();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each tracker receives only the new and old vertical offsets; horizontal values are
        // dropped, and the order trackers are called in follows the weak map's unspecified
        // iteration order.
        for (ScrollTracker listener : listeners.keySet()) {
            listener.onScroll(t, oldt);
        }
    }

    @Override
    public void scrollTo(int offset) {
        scrollTo(0, offset);
    }

    @Override
    public void addScrollTracker(ScrollTracker scrollListener) {
        listeners.put(scrollListener, placeholder);
    }
}
