/*
 * Supplies shared event-detail behaviour for screens with a custom action bar. processIntent turns
 * an http or https link into tap-id extras, extractEventFromBundle rebuilds a partial Event from
 * intent extras, and the toolbar helpers write the event title and a time-and-venue subtitle into
 * the action bar's custom view. The static eventTimeFormatted carries a preformatted time from the
 * extras to the subtitle when the Event cannot be formatted, and is shared by every instance of
 * every subclass. Subclasses supply getEvent, which the shared-params builder calls and expects to
 * return an Event.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class BaseEventDetailActivity extends DrawerActivity {

    private static String eventTimeFormatted;
    /**
     * Compared with !=, so a link must have exactly this many path segments, not at most this
     * many.
     */
    private final int MAX_PATH_SEGMENT_SIZE = 3;
    protected boolean isLaunchedByDeepLink = false;

    protected Intent processIntent(Intent intent) {
    /*
     * https://www.site.example/event/KovZpa8MUb
     * https://www.site.example/event/KovZpa8MUb?delivery=altaTixPrintAt
     * 					Home
     * 					event_path_segments[0] -> "/"
     * 					Event
     * 					event_path_segments[1] -> "event/"
     * 					Event tap Id
     * 					event_path_segments[2] -> TAP_ID
     */
        if (intent == null) {
            return intent;
        }
        Uri uri = intent.getData();

        if (uri == null) {
            return intent;
        }
        String scheme = uri.getScheme();

        // not a deep link
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return intent;
        }

        List<String> paths = uri.getPathSegments();

        // Example: a path of /a/event/X splits into [a, event, X], three segments, so X becomes
        // the tap id; a path with two or four segments leaves the intent unchanged.
        if (paths.size() != MAX_PATH_SEGMENT_SIZE) {
            return intent;
        }

        Bundle bundle;

        // getExtras returns a copy, so the new keys reach the Intent only through the putExtras
        // call below; with no extras at all an empty Bundle is used.
        if (intent.getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = intent.getExtras();
        }

        bundle.putString("EVENT_TAP_ID", paths.get(2));
        // The group id is the same for every deep link, whatever the path.
        bundle.putString("TAP_GROUP_ID", "DRAWER_MAIN_EVENTLIST");
        intent.putExtras(bundle);
        isLaunchedByDeepLink = true;

        return intent;
    }

    public abstract Event getEvent();

    public Event extractEventFromBundle(Bundle extras) {
        // The tap id comes from the first non-empty source: eventIdentifier in the activity's own
        // Intent (not the passed extras), then EVENT_TAP_ID, then EVENT_ID, else an empty string.
        // For example, extras holding only EVENT_ID=E give a tap id of E, and E is also set as the
        // event id.
        String identifier = getIntent().getExtras() != null &&
                !TmUtil.isEmpty(getIntent().getExtras().getString("eventIdentifier")) ? getIntent().getExtras().getString("eventIdentifier") : "";

        String id;

        if (!TmUtil.isEmpty(identifier)) {
            Timber.i("branch.eventIdentifier");
            id = getIntent().getExtras().getString("eventIdentifier");
        } else {
            id = !TmUtil.isEmpty(extras.getString("EVENT_TAP_ID")) ? extras.getString("EVENT_TAP_ID")
                    : !TmUtil.isEmpty(extras.getString("EVENT_ID")) ? extras.getString("EVENT_ID") : "";
        }

        String eventID = extras.getString("EVENT_ID");
        String eventName = extras.getString("EVENT_TITLE");
        String venueName = extras.getString("VENUE_NAME");
        String artistName = extras.getString("ARTIST_NAME");
        String venueID = extras.getString("VENUE_ID");
        String artistID = extras.getString("ARTIST_ID");
        // getBoolean defaults to false, so a missing flag marks the event as not a shell event.
        Boolean isShellEvent = extras.getBoolean("EVENT_IS_SHELL");

        ArrayList orders = (ArrayList) extras.getSerializable("ORDERS");

        String segment = extras.getString("EVENT_SEGMENT");

        List<DiscoveryAttraction> list = extras.getParcelableArrayList("ARTISTS_LIST");

        Event event = new Event();
        event.setTapId(id);
        event.setId(eventID);
        event.setTitle(eventName);
        event.setSegment(segment);

        if (!TmUtil.isEmpty(extras.getString(Constants.DISCOVERY_ID))) {
            event.setDiscoveryID(extras.getString(Constants.DISCOVERY_ID));
        }

        if (!TmUtil.isEmpty(extras.getString("eventTimezone"))) {
            event.setTimeZone(extras.getString("eventTimezone"));
        }

        Venue venue = new Venue();
        venue.setVenueName(venueName);
        venue.setId(venueID);
        event.setVenue(venue);

        // Only names are copied into each Artist; when the list is empty or missing, setArtists is
        // not called and the Event keeps its own artist list.
        List<Artist> artists = new ArrayList<>();
        if (!TmUtil.isEmpty(list)) {

            // Create an array of artist by constructing each element from the name string provided.
            for (int i = 0; i < list.size(); i++) {
                Artist artist = new Artist();
                artist.setArtistName(list.get(i).getName());
                artists.add(artist);
            }

            event.setArtists(artists);
        }
        event.setShellEvent(isShellEvent);

        if( !TmUtil.isEmpty(Boolean.valueOf(extras.containsKey("LN_PLUS_STREAMING"))) ) {
            event.setLnPlusVirtualEvent(extras.getBoolean("LN_PLUS_STREAMING"));
        }

        if (orders != null) {
            event.setOrders(orders);
        }

        // Overwrites the shared static value on every call, with null when the key is absent, so
        // the subtitle fallback reflects only the most recently extracted extras.
        eventTimeFormatted = extras.getString("formattedEventTime", null);

        return event;
    }

    protected void setActionBarWithEventTitles(Event event, boolean shrink) {
        if (!isFinishing() && getSupportActionBar() != null && event != null) {
            setEdpToolbarTittle(event);

            if (shrink) {
                // The subtitle is written only when shrink is true; otherwise any earlier subtitle
                // text and visibility remain.
                showEdpSubtitle(event);
            }
        }
    }

    protected void addToolbarLiveStreamingIcon(){
        // setCompoundDrawablePadding takes pixels, so this is 16 px at any screen density.
        final int DRAWABLE_PADDING = 16;

        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_stream_icon, 0, 0, 0);
        title.setCompoundDrawablePadding(DRAWABLE_PADDING);
    }

    private void showEdpSubtitle(Event event) {
        TextView subtitle = getSubtitleTextView();
        String subTitle = "";

        subTitle += getEventTimeFormatted(event);
        subTitle += getEventVenueToolbarText(event);

        // When both parts are empty the old text stays, though getSubtitleTextView has already
        // made the view visible.
        if (!subTitle.isEmpty()) {
            subtitle.setText(subTitle);
        }
    }

    private String getEventTimeFormatted(Event event) {
        // A non-null formatter result wins and is also stored in the static field, replacing any
        // value taken from the extras.
        if (DateFormatter.getFormattedDate(event) != null) {
            eventTimeFormatted = DateFormatter.getFormattedDate(event);
            return eventTimeFormatted;
        } else if (eventTimeFormatted != null) {
            return eventTimeFormatted;
        } else {
            return "";
        }
    }

    private void setEdpToolbarTittle(Event event) {
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setTextSize(16);

        title.setText(event.getTitle());
    }

    private String getEventVenueToolbarText(Event event) {

        // getVenue() must return a Venue; events built by extractEventFromBundle always have one.
        String venue = event.getVenue().getVenueName();

        if (venue == null || venue.isEmpty()) {
            return "";
        }

        // Virtual events get a space, the lower-cased tm_label_from string and the venue; others
        // get a dash and the venue, so time T and venue V give "T - V".
        if (event.isLnPlusVirtualEvent()) {
            return " " + getString(R.string.tm_label_from).toLowerCase()
                    + " " +venue;
        } else {
            return " - "+venue;
        }
    }

    private TextView getSubtitleTextView() {
        TextView subTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.subtitle);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setTextSize(14);

        return subTitle;
    }

    protected void startActionbarAnimation() {
        TextView subTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.subtitle);
        if (subTitle != null) {
            // Fades the subtitle to full opacity from its current alpha; there is no visible
            // change if it is already 1.
            subTitle.animate().alpha(1).start();
        }
    }

    protected SharedParams getSharedParams() {
        return getSharedParamsBuilder().build();
    }


    protected SharedParams.MapBuilder getSharedParamsBuilder() {
        // getEvent() is called three times and dereferenced for venue and promoter, so it must
        // return a non-null Event and the same one each time; best-available is always set true
        // and list view false.
        return new SharedParams.MapBuilder().initWithStoredMarketInfo()
                .initWithEvent(getEvent())
                .initWithVenue(getEvent().getVenue())
                .initWithPromoter(getEvent().getPromoter())
                .bestAvailableAvailable(true)
                .listViewAvailable(false);
    }
}
