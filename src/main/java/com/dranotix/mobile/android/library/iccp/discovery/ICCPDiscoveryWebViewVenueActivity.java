package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrenor.app.model.Venue;

/**
 * Discovery web view opened on one venue, taken from the launch intent's extras.
 */
public class ICCPDiscoveryWebViewVenueActivity extends ICCPDiscoveryWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String venueID = getVenueIDFromIntent(getIntent());
        if (!TextUtils.isEmpty(venueID)) {
            // Calls the web view directly rather than openVenue, so no loading timer or trace is
            // started for this first page.
            binding.webView.openVenue(venueID);
        }
    }


    /**
     * Get the venue ID from the launching Intent. The intent should contain either a Venue
     * parcellable (see {@link Venue}) or a simple string extra containing the ID of the venue.
     *
     * @param intent The launching intent
     * @return the parsed venue ID
     */
    private String getVenueIDFromIntent(Intent intent) {
        if (intent != null) {
            // "VENUE" wins over "VENUE_ID" when both are present. For a parcelable Venue, the tap
            // id is used.
            if (intent.hasExtra("VENUE")) {
                return ((Venue) intent.getParcelableExtra("VENUE")).getTapId();
            } else if (intent.hasExtra("VENUE_ID")) {
                return intent.getStringExtra("VENUE_ID");
            }
        }
        // Null when there is no intent or neither extra is present, and onCreate then opens no
        // venue.
        return null;
    }

    /**
     * Method to create an Intent to launch this activity for opening the ICCP for a particular venue.
     *
     * @param context The context to use when launching the intent.
     * @param venue   The venue to open.
     * @return the intent
     */
    public static final Intent createLaunchIntent(Context context, Venue venue) {
        // The key must match the one read in getVenueIDFromIntent.
        return new Intent(context, ICCPDiscoveryWebViewVenueActivity.class).putExtra("VENUE", venue);
    }

    /**
     * Method to create an Intent to launch this activity for opening the ICCP for a given venue ID
     *
     * @param context The context to use when launching the intent
     * @param venueID The ID of the venue for which the ICCP should be opened.
     * @return the intent
     */
    public static final Intent createLaunchIntent(Context context, String venueID) {
        return new Intent(context, ICCPDiscoveryWebViewVenueActivity.class).putExtra("VENUE_ID", venueID);
    }
}
