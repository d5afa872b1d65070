/*
 * Venue tab of an event detail screen: the venue comes with the event instead of being fetched,
 * and init stores both before the fragment is attached. A VenueDetailDelegate, created in the
 * constructor, inflates the layout and renders the venue. Every onResume refreshes it through
 * updateUI. Lifecycle and permission results are forwarded to the delegate. A page view is tracked
 * when the tab becomes visible while resumed, with venue, event and platform parameters.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;

import timber.log.Timber;

/**
 * Tab fragment for venue.
 */
public class VenueTabFragment extends AbstractEventDetailTabFragment {

    // base uri's for both the mobile web url's as well as the app uri's
    private static Uri BASE_APP_URI;

    /**
     * The %s is filled with the hosting app's package name in onActivityCreated.
     */
    private static final String appURIFormat = "android-app://%s/ticketmaster/venue/";

    private static final Uri BASE_WEB_URI = Uri.parse("http://m.venues.example/venue/");

    private VenueDetailDelegate venueDetailDelegate;

    private boolean hasIndexed = false;

    // ##################### INIT METHODS ############################//

    public static VenueTabFragment init(Event event) {
        VenueTabFragment fragment = new VenueTabFragment();
        fragment.setEvent(event);
        // The venue is read from the event, so a null event throws here.
        fragment.setVenue(event.getVenue());

        return fragment;
    }

    // ################### LIFECYCLE METHODS ########################//

    public VenueTabFragment() {
        // Creating the delegate in the constructor is what lets init call setVenue before the
        // fragment has a view or an activity.
        venueDetailDelegate = new VenueDetailDelegate();
    }

    @Override
    public void onStart() {
        super.onStart();
        venueDetailDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        venueDetailDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        venueDetailDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field is static, so every instance shares it and each onActivityCreated overwrites
        // it.
        BASE_APP_URI = Uri.parse(String.format(appURIFormat, getActivity().getPackageName()));
    }

    // ###################### HELPER METHODS ##########################////
    public void setVenue(Venue venue) {
        // Writes straight into the delegate's field, which updateUI and getTrackerParams read.
        venueDetailDelegate.venue = venue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return venueDetailDelegate.onCreateView(inflater, container, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        venueDetailDelegate.updateUI();
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();

        // The event parameter is added only when a venue is present; the platform is always set.
        if (venueDetailDelegate.venue != null) {
            params.setVenueParam(venueDetailDelegate.venue);
            params.setEventParam(getEvent());
        }
        params.setPlatform("Native");

        return params;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        venueDetailDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tracking needs both conditions, so a visibility hint that arrives before the fragment
        // resumes records no page view.
        if (isVisibleToUser && isResumed()) {
            trackVenueTabViewed();
            Timber.i("VenueDetailsFragment Visible");
        }
    }

    private void trackVenueTabViewed() {
        SharedToolkit.getTracker().pageViewed(getClass(), getTrackerParams());
    }
}
