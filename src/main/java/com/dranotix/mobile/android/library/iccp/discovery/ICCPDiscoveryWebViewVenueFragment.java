/*
 * Chooses which discovery page the fragment shows when it starts. A venue ID is read first from
 * the host activity's intent extras and then from the arguments set by create. The venue page
 * opens if an ID is found, otherwise the home page opens. A flag stops the page from reopening on
 * later starts until the view is destroyed.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ICCPDiscoveryWebViewVenueFragment extends ICCPDiscoveryWebViewFragment {

    private String venueId;

    private boolean pageOpened;

    public ICCPDiscoveryWebViewVenueFragment() {
        super();
    }

    public static ICCPDiscoveryWebViewVenueFragment create(String venueId) {
        Bundle arguments = new Bundle();
        // The same key is read back by both lookup helpers below.
        arguments.putString("VENUE_ID", venueId);

        ICCPDiscoveryWebViewVenueFragment fragment = new ICCPDiscoveryWebViewVenueFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lookups run only while no ID is held, so a found ID persists across restarts.
        if(TextUtils.isEmpty(venueId)) {
            getVenueFromActivityIntent();
        }

        if(TextUtils.isEmpty(venueId)) {
            getVenueFromFragmentArguments();
        }

        if(pageOpened) {
            return;
        }
        pageOpened = true;

        if(!TextUtils.isEmpty(venueId)) {
            openVenue(venueId);
        } else {
            openHome();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes the next onStart load a page into the new view.
        pageOpened = false;
    }

    private void getVenueFromActivityIntent() {
        final Intent activityIntent = getActivity().getIntent();
        final Bundle bundle = activityIntent.getExtras();
        if(bundle != null && bundle.containsKey("VENUE_ID")) {
            venueId = bundle.getString("VENUE_ID");
        }
    }

    private void getVenueFromFragmentArguments() {
        final Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("VENUE_ID")) {
            venueId = bundle.getString("VENUE_ID");
        }
    }
}
