package com.dranotix.mobile.android.library.iccp.discovery;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * On the first start of its view, opens the artist whose ID comes from the activity's intent or
 * from the fragment arguments. Falls back to home when neither has one.
 */
public class ICCPDiscoveryWebViewArtistFragment extends ICCPDiscoveryWebViewFragment {

    public static final String KEY_EVENT_ARTIST_ID = "artist_id";

    private String artistId;

    private boolean pageOpened;

    public static ICCPDiscoveryWebViewArtistFragment create(String artistID) {
        Bundle args = new Bundle();
        args.putString(KEY_EVENT_ARTIST_ID, artistID);
        ICCPDiscoveryWebViewArtistFragment fragment = new ICCPDiscoveryWebViewArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Once found, the ID is kept in the field, so later starts skip both lookups; they keep the
        // page the user has reached.
        if (TextUtils.isEmpty(artistId)) {
            artistId = getArtistFromActivityIntent();
        }

        if (TextUtils.isEmpty(artistId)) {
            artistId = getArtistFromFragmentArguments();
        }

        if (pageOpened) {
            return;
        }
        pageOpened = true;

        if (!TextUtils.isEmpty(artistId)) {
            openArtist(artistId);
        } else {
            openHome();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageOpened = false;
    }

    private String getArtistFromActivityIntent() {
        Bundle args = getActivity().getIntent().getExtras();
        if (args != null) {
            // "artistIdentifier" takes precedence over "artist_id" when the intent carries both.
            if (args.containsKey("artistIdentifier")) {
                return args.getString("artistIdentifier");
            } else if (args.containsKey(KEY_EVENT_ARTIST_ID)) {
                return args.getString(KEY_EVENT_ARTIST_ID);
            }
        }
        return null;
    }


    private String getArtistFromFragmentArguments() {
        Bundle args = getArguments();
        if (args.containsKey(KEY_EVENT_ARTIST_ID)) {
            return args.getString(KEY_EVENT_ARTIST_ID);
        }
        return null;
    }
}
