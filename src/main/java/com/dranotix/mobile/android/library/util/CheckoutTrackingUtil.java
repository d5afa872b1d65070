package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.TmUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CheckoutTrackingUtil contains tracking methods for the checkout process.
 */
public class CheckoutTrackingUtil {

    /**
     * A checkout url containing this counts as Checkout 2.0; any other or empty url counts as 1.0.
     */
    private final static String CHECKOUT_VERSION_2 = "https://checkout.example";

    /**
     * Track an abandon cart event for when a user hits the cancel button during the checkout process.
     *
     * @param url   the checkout url, if known.
     * @param event the event associated with the checkout.
     */
    public static void trackClickCancelButton(String url, Event event) {
        // Each tracker starts from the shared abandon-cart dimensions and adds only its own label.
        Map<String, String> data = getAbandonCartCommonDimensions(url, event);
        data.put("data-event-label", "Cancel Button");

        UalAnalyticsDelegate.trackAction(data);
    }

    /**
     * Track an abandon cart event for when a user times out during the checkout process.
     *
     * @param url   the checkout url, if known.
     * @param event the event associated with the checkout.
     */
    public static void trackTimeExpired(String url, Event event) {
        Map<String, String> data = getAbandonCartCommonDimensions(url, event);
        data.put("data-event-label", "Time Expired");

        UalAnalyticsDelegate.trackAction(data);
    }

    /**
     * Track an abandon cart event for when the user confirms that they no longer want to continue
     * the purchase.
     *
     * @param url   the checkout url, if known.
     * @param event the event associated with the checkout.
     */
    public static void trackReleaseTicketConfirmation(String url, Event event) {
        Map<String, String> data = getAbandonCartCommonDimensions(url, event);
        data.put("data-event-label", "Release Tickets Confirmation");

        UalAnalyticsDelegate.trackAction(data);
    }

    /**
     * Track an abandon cart event for when the user does not want to release their tickets.
     *
     * @param url   the checkout url, if known.
     * @param event the event associated with the checkout.
     */
    public static void trackReleaseTicketClose(String url, Event event) {
        Map<String, String> data = getAbandonCartCommonDimensions(url, event);
        data.put("data-event-label", "Release Tickets Close");

        UalAnalyticsDelegate.trackAction(data);
    }

    /**
     * Get all common dimensions for an abandon cart event.
     *
     * @param url   the checkout url, if known.
     * @param event the event associated with the checkout.
     * @return the dimensions for an abandon cart event.
     */
    private static Map<String, String> getAbandonCartCommonDimensions(String url, Event event) {
        // A new map on each call, so a caller's extra label never leaks into another event.
        final Map<String, String> data = new HashMap<>();
        data.put("data-event-action", "Abandon Cart");
        data.put("data-event-category", TmUtil.isEmpty(url) || !url.contains(CHECKOUT_VERSION_2) ? "Checkout 1.0" : "Checkout 2.0");

        // A null event yields only the action and category keys.
        if (event != null) {
            // Prefers the Discovery ID and falls back to the TAP ID; if both are empty, eventID is
            // left out.
            final String eventId = !TmUtil.isEmpty(event.getDiscoveryID()) ? event.getDiscoveryID() : event.getTapId();
            if (!TmUtil.isEmpty(eventId)) {
                data.put("digitalData.page.attributes.eventID", eventId);
            }

            // Each key is added only when its value is non-null, so the map never holds null
            // values.
            if (event.getTitle() != null) {
                data.put("digitalData.page.attributes.eventName", event.getTitle());
            }

            // Only the first artist is reported; an empty list or a null first entry adds no
            // artist keys.
            final List<Artist> artists = event.getArtists();
            if (!TmUtil.isEmpty(artists) && artists.get(0) != null) {
                final Artist artist = artists.get(0);
                if (artist.getArtistName() != null) {
                    data.put("digitalData.page.attributes.artistName", artist.getArtistName());
                }

                if (artist.getId() != null) {
                    data.put("digitalData.page.attributes.artistID", artist.getId());
                }
            }
        }
        return data;
    }
}
