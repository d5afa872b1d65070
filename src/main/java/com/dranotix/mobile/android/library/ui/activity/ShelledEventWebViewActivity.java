/*
 * Web view screen for one event that reads the event details passed as intent extras, shows them
 * in a custom action bar and reports page views. When onCreated runs, it stores the extras, builds
 * a tracking Event from them in trackWebView, then fills the title and subtitle in setActionBar.
 * onResume sends a separate page view with empty tracker params.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

public class ShelledEventWebViewActivity extends WebViewActivity {
    private View actionBarView;

    /**
     * Filled from the intent extras in onCreated; trackWebView and setActionBar read them, so they
     * must run after those assignments.
     */
    private String startDate;
    private String timezone;
    private String eventTitle;
    private String eventId;
    private String venueName;
    private List<SearchResultsAttractionData> artistList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = SharedToolkit.getTracker();
        TrackerParams trackerParams = new TrackerParams();
        tracker.pageViewed(getClass(), trackerParams);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        // getExtras() must be non-null here, since every read below dereferences it. Missing keys
        // give null, which the later checks handle for the date, the venue name and the artist
        // list.
        final Bundle args = getIntent().getExtras();
        startDate = args.getString("EVENT_START_DATE");
        timezone = args.getString("VENUE_TIMEZONE");
        eventTitle = args.getString("PAGE_TITLE");
        eventId = args.getString("EVENT_ID");
        artistList = args.getParcelableArrayList("ARTIST");
        venueName = args.getString("VENUE_NAME");
        trackWebView();
        setActionBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void setActionBar() {
        // The custom bar view is inflated and installed only when none is set yet.
        if (getSupportActionBar().getCustomView() == null) {
            actionBarView = getLayoutInflater().inflate(R.layout.tm_action_bar, null);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_mapview);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setCustomView(actionBarView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        TextView title = actionBarView.findViewById(com.dranotix.mobile.android.library.R.id.title);
        TextView subtitle = actionBarView.findViewById(com.dranotix.mobile.android.library.R.id.subtitle);

        title.setText(eventTitle);
        // Example: a start date and the venue "Arena" give "<date> - Arena". With no date the text
        // begins " - Arena"; with neither, the subtitle keeps the visibility its layout gives it.
        StringBuilder stringBuilder = new StringBuilder();
        if(startDate != null) {
            stringBuilder.append(DateFormatter.getFormattedDate(startDate, timezone));
        }

        if(venueName != null && !venueName.isEmpty()) {
            stringBuilder.append(" - ");
            stringBuilder.append(venueName);
        }
        if(!stringBuilder.toString().isEmpty()) {
            subtitle.setText(stringBuilder.toString());
            subtitle.setVisibility(View.VISIBLE);
        }
    }

    public void trackWebView() {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            TrackerParams trackerParams = getTrackerParams();

            Event event = new Event();
            event.setId(eventId);
            event.setTapId(eventId);
            event.setTitle(eventTitle);

            // The formatted date is parsed back with this pattern in GMT. If DateFormatter's
            // output does not fit it, the ParseException is caught and the event keeps no start
            // date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            TimeZone tz = TimeZone.getTimeZone("GMT");
            sdf.setTimeZone(tz);

            try {
                if (!TmUtil.isEmpty(startDate)) {
                    String strDate = DateFormatter.getFormattedDate(startDate, timezone);
                    if (null != strDate) {
                        Date date = sdf.parse(strDate);
                        event.setStartDate(date);
                    }
                }
            } catch (ParseException | NullPointerException e) {
                Timber.e(e, "ShelledEventWebViewActivity");
            }


            // Each attraction becomes an Artist whose id serves as both id and tap id, matching
            // how eventId fills the event.
            if(!TmUtil.isEmpty(artistList)) {
                List<Artist> artistListTrack = new ArrayList<>();
                for(SearchResultsAttractionData curArtist : artistList) {
                    Artist ta = new Artist();
                    ta.setArtistName(curArtist.name());
                    ta.setTapId(curArtist.id());
                    ta.setId(curArtist.id());
                    artistListTrack.add(ta);
                }
                event.setArtists(artistListTrack);
            }

            trackerParams.setEventParam(event);
            // url is inherited from WebViewActivity.
            trackerParams.setWebViewUrl(url);

            tracker.pageViewed(getClass(), trackerParams);
        }
    }
}
