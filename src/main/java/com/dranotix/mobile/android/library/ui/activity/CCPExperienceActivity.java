package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.util.WebViewPerformanceUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the web view screens of the event and checkout pages. It holds the web view the
 * subclass builds in setupViews (called once from onCreate), the event the screen was opened
 * for (the "EVENT" extra, else the event named by the extras) and the start time of the page
 * load being measured. The cookies that CCPWebView reads from the pages are kept in a map shared
 * by all these screens, keyed by the page's URL.
 */
public abstract class CCPExperienceActivity extends BaseEventDetailActivity {

    public static final Map<String, String> cookies = new HashMap<>();

    protected WebView checkoutWebView;
    protected long startLoadingTime;

    private Event event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Builds the screen's views (and its web view); called once from onCreate.
     */
    protected abstract void setupViews();

    @Override
    public Event getEvent() {
        if (event == null && getIntent() != null && getIntent().getExtras() != null) {
            Serializable extra = getIntent().getSerializableExtra("EVENT");
            event = extra instanceof Event ? (Event) extra : extractEventFromBundle(getIntent().getExtras());
        }
        return event;
    }

    /**
     * Starts timing a page load: startLoadingTime holds the time it began.
     */
    protected void startLoadingTimer() {
        startLoadingTime = WebViewPerformanceUtil.getCurrentTime();
    }
}
