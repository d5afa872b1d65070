/*
 * Adds to the base query a UTC time window that starts at the moment of the request and ends seven
 * days later. The window is rebuilt each time load calls buildQuery.
 */
package com.dranotix.mobile.android.library.recommendations.presenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The "this week" tab: the member's recommended artists with events in the next seven days.
 */
public class ThisWeekPage extends RecommendationsPresenter {

    static final String PARAM_START_DATE = "startDate";
    static final String PARAM_END_DATE = "endDate";

    @Override
    protected Map<String, String> buildQuery() {
        Map<String, String> query = super.buildQuery();
        // The US locale, the UTC zone and the literal 'Z' keep digits and field order independent
        // of the device's settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        query.put(PARAM_START_DATE, format.format(new Date(now)));
        // Both ends come from one clock reading. The end is that reading plus 604,800,000 ms, so a
        // start at 10:00:00 UTC ends at 10:00:00 UTC seven days later.
        query.put(PARAM_END_DATE, format.format(new Date(now + TimeUnit.DAYS.toMillis(7))));
        return query;
    }
}
