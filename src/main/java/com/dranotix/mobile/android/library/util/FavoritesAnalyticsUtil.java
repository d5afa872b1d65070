/*
 * Turns favorites interactions into mParticle events under the "Favorites" category, and sends
 * sign-in results through UalAnalyticsDelegate. A JSON payload is parsed for its label and action.
 * The label picks which artist, event or venue keys are copied from the payload into the global
 * dimensions map, and the action becomes the event name. Tab labels instead set the static
 * TAB_TO_SEARCH, which trackTapOnCross later reads to build its label, so a tab payload must come
 * before the cross tap for that label to name the tab.
 */
package com.dranotix.mobile.android.library.util;

import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class is used for tracking favorite webview related events
 */

public class FavoritesAnalyticsUtil {
    private static final String CLICK = "Click";
    private static final String FAILURE = "Failure";
    private static final String SUCCESS = "Success";
    private static final String DIGITAL_DATA_ARIST_ID = "digitalData.page.attributes.artistID";
    private static final String DIGITAL_DATA_ARIST_NAME = "digitalData.page.attributes.artistName";
    private static final String DIGITAL_DATA_VENUE_ID = "digitalData.page.attributes.venueID";
    private static final String DIGITAL_DATA_VENUE_NAME = "digitalData.page.attributes.venueName";
    private static final String DIGITAL_DATA_EVNET_NAME = "digitalData.page.attributes.eventName";
    private static final String DIGITAL_DATA_EVENT_ID = "digitalData.page.attributes.eventID";
    /**
     * Shared mutable state holding the last tab chosen; it is "Performers" until a tab label is
     * seen, and being public and non-final, any class can also overwrite it.
     */
    public static String TAB_TO_SEARCH = "Performers";
    private static final String FAVORITES = "Favorites";

    /* Perform the webview actions and track the events */
    private static void trackFavWebviewAction(final String payload) {
        // Payloads that TmUtil.isEmpty reports as empty log nothing at all.
        if (!TmUtil.isEmpty(payload)) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                String eventLabel = jsonObject.optString("data-event-label");
                String eventAction = jsonObject.optString("data-event-action");
                Map<String, String> buildings = MParticleTracker.getGlobalLevelDimensions();

                // Labels are matched exactly and case-sensitively; optString gives "" for a
                // missing label, which matches no case, so the event is still logged below with
                // only the global dimensions.
                switch (eventLabel) {
                    // Tab Tracking
                    case "Performers Tab":
                        // Tab labels only record which tab is active; they add no entity keys, but
                        // the event itself is still logged.
                        TAB_TO_SEARCH = "Performers";
                        break;
                    case "Teams Tab":
                        TAB_TO_SEARCH = "Teams";
                        break;
                    case "Venues Tab":
                        TAB_TO_SEARCH = "Venues";
                        break;
                    //Event/Artist tracking for Performers tab
                    case "Performers - On Tour Outside Your Area":
                        // Each "Performers" label, with or without the "- ADP" suffix, carries
                        // artist keys; only the "- EDP" ones below carry event keys.
                        addDigitalDataArtist(buildings, jsonObject);
                        break;
                    case "Performers - On Tour Outside Your Area - ADP":
                        addDigitalDataArtist(buildings, jsonObject);
                        break;
                    case "Performers - Not On Tour":
                        addDigitalDataArtist(buildings, jsonObject);
                        break;
                    case "Performers - Not On Tour - ADP":
                        addDigitalDataArtist(buildings, jsonObject);
                        break;
                    case "Performers - On Tour Near You":
                        addDigitalDataArtist(buildings, jsonObject);
                        break;
                    case "Performers - On Tour Near You - ADP":
                        addDigitalDataArtist(buildings, jsonObject);
                        break;
                    case "Performers - On Tour Outside Your Area - EDP":
                        addDigitalDataEvent(buildings, jsonObject);
                        break;
                    case "Performers - On Tour Near You - EDP":
                        addDigitalDataEvent(buildings, jsonObject);
                        break;
                    //Event/Venue tracking for Venues tab
                    case "Venues - Near You - EDP":
                        addDigitalDataEvent(buildings, jsonObject);
                        break;
                    case "Venues - Near You - VDP":
                        addDigitalDataVenue(buildings, jsonObject);
                        break;
                    case "Venues - Outside Your Area - EDP":
                        addDigitalDataEvent(buildings, jsonObject);
                        break;
                    case "Venues - Outside Your Area - VDP":
                        addDigitalDataVenue(buildings, jsonObject);
                        break;
                    case "Venues - Near You":
                        addDigitalDataVenue(buildings, jsonObject);
                        break;
                    case "Venues - Outside Your Area":
                        addDigitalDataVenue(buildings, jsonObject);
                        break;
                    case "Venues - Out of Season":
                        addDigitalDataVenue(buildings, jsonObject);
                        break;
                    case "Venues - Out of Season - VDP":
                        addDigitalDataVenue(buildings, jsonObject);
                        break;
                    //Search webview tracking events
                    case "Search":
                        // Performer and team favorites both use the artist keys; any other search
                        // action adds no keys.
                        if (eventAction.equals("Add to Favorites - Performer") || eventAction.equals("Remove from Favorites - Performer")) {
                            addDigitalDataArtist(buildings, jsonObject);
                        } else if (eventAction.equals("Add to Favorites - Team") || eventAction.equals("Remove from Favorites - Team")) {
                            addDigitalDataArtist(buildings, jsonObject);
                        } else if (eventAction.equals("Add to Favorites - Venue") || eventAction.equals("Remove from Favorites - Venue")) {
                            addDigitalDataVenue(buildings, jsonObject);
                        }
                }
                // The payload's action is the event name and its label goes out as the
                // "Google.Label" flag, e.g. label "Venues Tab" with action "Click" logs event
                // "Click" labelled "Venues Tab" after setting TAB_TO_SEARCH to "Venues".
                MPEvent mParticleEvent = new MPEvent.Builder(eventAction, MParticle.EventType.Other)
                        .info(buildings)
                        .addCustomFlag("Google.Category", FAVORITES)
                        .addCustomFlag("Google.Label", eventLabel)
                        .build();
                MParticleTracker.logEvent(mParticleEvent);
            } catch (JSONException e) {
                // Malformed JSON is logged at info level and no event is sent.
                Timber.tag("FAVORITES_WEBVIEW").i("FavoritesAnalyticsUtil " + e);
            }
        }
    }

    /**
     * The JSON keys are the same strings as the dimension keys, so each value is copied under its
     * own name; a missing key is stored as "".
     */
    private static void addDigitalDataArtist(Map<String, String> buildings, JSONObject jsonObject) {
        buildings.put(DIGITAL_DATA_ARIST_NAME, jsonObject.optString(DIGITAL_DATA_ARIST_NAME));
        buildings.put(DIGITAL_DATA_ARIST_ID, jsonObject.optString(DIGITAL_DATA_ARIST_ID));
    }

    /**
     * Same copy as addDigitalDataArtist, for the event name and ID keys.
     */
    private static void addDigitalDataEvent(Map<String, String> buildings, JSONObject jsonObject) {
        buildings.put(DIGITAL_DATA_EVNET_NAME, jsonObject.optString(DIGITAL_DATA_EVNET_NAME));
        buildings.put(DIGITAL_DATA_EVENT_ID, jsonObject.optString(DIGITAL_DATA_EVENT_ID));
    }

    /**
     * Same copy, for the venue name and ID keys.
     */
    private static void addDigitalDataVenue(Map<String, String> buildings, JSONObject jsonObject) {
        buildings.put(DIGITAL_DATA_VENUE_NAME, jsonObject.optString(DIGITAL_DATA_VENUE_NAME));
        buildings.put(DIGITAL_DATA_VENUE_ID, jsonObject.optString(DIGITAL_DATA_VENUE_ID));
    }

    /* Track tap on the cross icon */
    public static void trackTapOnCross() {
        // With the default tab this gives "Performers - Search Start - Icon"; after a "Teams Tab"
        // payload it gives "Teams - Search Start - Icon".
        String eventLabel = TAB_TO_SEARCH + " - Search Start - Icon";
        Map<String, String> buildings = MParticleTracker.getGlobalLevelDimensions();
        MPEvent mParticleEvent = new MPEvent.Builder(CLICK, MParticle.EventType.Other)
                .info(buildings)
                .addCustomFlag("Google.Category", FAVORITES)
                .addCustomFlag("Google.Label", eventLabel)
                .build();
        MParticleTracker.logEvent(mParticleEvent);
    }

    /* Track click on done */
    public static void trackClickOnDone() {
        // Unlike trackTapOnCross, the label is fixed and does not depend on the chosen tab.
        String eventLabel = "Search Done";
        Map<String, String> buildings = MParticleTracker.getGlobalLevelDimensions();
        MPEvent mParticleEvent = new MPEvent.Builder(CLICK, MParticle.EventType.Other)
                .info(buildings)
                .addCustomFlag("Google.Category", FAVORITES)
                .addCustomFlag("Google.Label", eventLabel)
                .build();
        MParticleTracker.logEvent(mParticleEvent);
    }

    public static void trackFavoriteSignInSuccess() {
        trackFavoriteSignIn(SUCCESS);
    }

    public static void trackFavoriteSignInFailure() {
        trackFavoriteSignIn(FAILURE);
    }

    /**
     * Both sign-in results share category and value and differ only in the message, "Success" or
     * "Failure".
     */
    private static void trackFavoriteSignIn(String message) {
        String category = "Favorites";
        // The string ends in a non-breaking space, which is part of the value sent.
        String value = "Favorites - Sign in or Create Account\u00a0";
        UalAnalyticsDelegate.trackAction(category, value, message, 1);
    }

}
