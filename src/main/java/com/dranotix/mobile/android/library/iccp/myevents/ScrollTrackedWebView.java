package com.dranotix.mobile.android.library.iccp.myevents;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.WeakHashMap;

import o.ScrollListener;
import o.ScrollTrackable;

public class ScrollTrackedWebView extends WebView implements ScrollTrackable {
    // Used as a weak set: listeners are the keys, the value is a shared placeholder.
    private final WeakHashMap<ScrollListener, Object> listeners;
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
        // Listeners are held weakly, so one no longer referenced elsewhere stops being called
        // without explicit removal. Only vertical positions are passed on.
        for (ScrollListener listener : listeners.keySet()) {
            listener.onScrollChanged(t, oldt);
        }
    }

    @Override
    public void scrollVertically(int offset) {
        // Horizontal offset is always reset to 0.
        scrollTo(0, offset);
    }

    @Override
    public void addScrollListener(ScrollListener scrollListener) {
        // Adding the same listener again keeps a single entry.
        listeners.put(scrollListener, placeholder);
    }
}
