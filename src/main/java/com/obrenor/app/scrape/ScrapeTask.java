package com.obrenor.app.scrape;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * One source of artist names for the media scraper. Each task remembers when it was last scraped
 * (per task class, in its own preferences file) and is outdated once that is longer ago than
 * {@link #SCRAPE_INTERVAL_MS}, or when it was never scraped.
 */
public abstract class ScrapeTask {

    static final String PREFS_NAME = "media_scrape_tasks";
    /** A source is scraped again at most once a day. */
    public static final long SCRAPE_INTERVAL_MS = 24L * 60L * 60L * 1000L;

    protected final Context context;

    protected ScrapeTask(Context context) {
        this.context = context;
    }

    /** The artist names found in this source; empty when none could be read. */
    public abstract List<String> scrape();

    public boolean isOutdated() {
        long last = prefs().getLong(key(), -1L);
        return last < 0 || System.currentTimeMillis() - last >= SCRAPE_INTERVAL_MS;
    }

    public void markScraped() {
        prefs().edit().putLong(key(), System.currentTimeMillis()).apply();
    }

    private String key() {
        return "last_scraped_" + getClass().getSimpleName();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
