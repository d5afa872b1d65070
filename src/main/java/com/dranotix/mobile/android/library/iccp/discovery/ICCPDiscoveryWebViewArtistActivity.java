package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrenor.app.model.Artist;

/**
 * Discovery web view opened on one artist, taken from the launch intent's extras.
 */
public class ICCPDiscoveryWebViewArtistActivity extends ICCPDiscoveryWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String artistID = getArtistIDFromIntent(getIntent());
        if (!TextUtils.isEmpty(artistID)) {
            // Calls the web view directly rather than openArtist, so no loading timer or trace is
            // started for this first page.
            binding.webView.openArtist(artistID);
        }
    }

    /**
     * Get the artist ID from the Intent that launched this activity. The Intent should contain
     * either a parcelable Artist or an artist ID string. {@see Artist}
     *
     * @param intent the launching intent
     * @return the parsed artist ID
     */
    private String getArtistIDFromIntent(Intent intent) {
        if (intent != null) {
            // "ARTIST" wins over "ARTIST_ID" when both are present. For a parcelable Artist, the
            // tap id is used.
            if (intent.hasExtra("ARTIST")) {
                return ((Artist) intent.getParcelableExtra("ARTIST")).getTapId();
            } else if (intent.hasExtra("ARTIST_ID")) {
                return intent.getStringExtra("ARTIST_ID");
            }
        }
        // Null when there is no intent or neither extra is present, and onCreate then opens no
        // artist.
        return null;
    }

    /**
     * Method to create an Intent to launch this activity for opening the ICCP for a particular {@param artist}.
     *
     * @param context The context to use when launching the intent.
     * @param artist  The artist to open when this activity is launched.
     * @return the intent
     */
    public static final Intent createLaunchIntent(Context context, Artist artist) {
        return new Intent(context, ICCPDiscoveryWebViewArtistActivity.class).putExtra("ARTIST", artist);
    }

    /**
     * Method to create an Intent to launch this activity for opening the ICCP for artist with the
     * specified {@param artistID}.
     *
     * @param context  The context to use to launch the intent.
     * @param artistID the ID for the artist to open
     * @return the intent.
     */
    public static final Intent createLaunchIntent(Context context, String artistID) {
        return new Intent(context, ICCPDiscoveryWebViewArtistActivity.class).putExtra("ARTIST_ID", artistID);
    }
}
