/*
 * Shows one venue's details: a VenueDetailsHandler fetches the venue and a VenueDetailDelegate
 * builds and fills the layout. newInstance puts the venue id into the arguments. onCreateView
 * creates the delegate, inflates the view through it and installs the layout's toolbar as the
 * action bar. onInitView then starts the load, which shows a shield. The success callback hands
 * the venue to the delegate, sets the title and shows an ad, and the finished callback removes the
 * shield. Lifecycle, cancel and permission calls are forwarded to the delegate.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.MobileAd;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.handlers.VenueDetailsHandler;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

/**
 * Shows the details of a particular venue
 *
 */
public class VenueDetailFragment extends AbstractTabFragment implements VenueDetailsHandler.VenueDetailsRequestListener {

    /**
     * Created in onCreateView, yet onStart, onStop, cancelRequest and getTrackerParams all
     * dereference it, so they rely on the view having been created first.
     */
    private VenueDetailDelegate venueDetailDelegate;
    /**
     * Replaced on every loadVenue call and null until the first one, which is why cancelRequest
     * checks it before cancelling.
     */
    private VenueDetailsHandler venueDetailsHandler;
    private Intent intent;

    /**
     * @param venueId the id of the venue
     * @return An instance of this fragment initialized with the given venue id
     */
    public static VenueDetailFragment newInstance(String venueId) {
        VenueDetailFragment fragment = new VenueDetailFragment();
        Bundle bundle = new Bundle();
        // onInitView reads this same "VENUE_ID" key back, so the two strings must stay identical.
        bundle.putString("VENUE_ID", venueId);
        fragment.setArguments(bundle);
        return fragment;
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
        // The delegate is torn down before super.onDestroy, the reverse of onStart and onStop,
        // where super runs first.
        venueDetailDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (venueDetailsHandler != null) {
            venueDetailsHandler.cancel();
        }

        venueDetailDelegate.cancelRequests();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        SharedToolkit.getTracker().pageViewed(getClass(), getTrackerParams());
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.detail_venue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate is built from the hosting activity's intent, not from this fragment's
        // arguments.
        venueDetailDelegate = new VenueDetailDelegate(getActivity().getIntent());

        View view = venueDetailDelegate.onCreateView(inflater, container, getActivity());

        ((AppCompatActivity)getActivity()).setSupportActionBar((Toolbar) view.findViewById(R.id.tool_bar));

        // Must follow setSupportActionBar, or the title and up settings would land on whatever
        // action bar the activity had before.
        setupToolbar();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends empty TrackerParams, while onFragmentResume sends the venue parameters once a
        // venue has loaded.
        SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
    }

    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        // If the activity has no support action bar, the title and home settings are skipped
        // without error.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);

            activity.getSupportActionBar().setTitle(R.string.tm_venues_title);

            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public void onInitView() {
        String venueId = getDataBundle().getString("VENUE_ID");
        String marketId = getDataBundle().getString("BUNDLE_KEY_MARKET_ID");
        // An empty or missing market id falls back to the current market id, turned into a string
        // by concatenation; for example, a current id of 27 becomes "27".
        loadVenue(venueId, (TmUtil.isEmpty(marketId) ? ("" + MarketLocationManager.INSTANCE.getCurrentMarketId(getContext())) : marketId));
    }

    public void loadVenue(String venueId, String marketId){
        venueDetailsHandler = new VenueDetailsHandler(this);
        // Repeats the fallback so that direct callers who pass an empty market id also get the
        // current market; here the context comes from getFragmentContext.
        marketId = TmUtil.isEmpty(marketId) ? ("" + MarketLocationManager.INSTANCE.getCurrentMarketId(getFragmentContext())) : marketId;
        venueDetailsHandler.start(venueId, marketId);
        // The shield stays up until onVenueDetailsRequestFinished dismisses it.
        showShield();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        venueDetailDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onVenueDetailsRequestSuccess(Venue venue) {
        // The venue is stored before updateUI so the refresh renders it; getTrackerParams reads
        // the same field later.
        venueDetailDelegate.venue = venue;
        venueDetailDelegate.updateUI();
        if (venue.getVenueName() != null) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(venue.getVenueName());
        }

        // The ad is requested only after a successful load, using the venue-details display key.
        super.showMobileAdIfAvailable(getView(), MobileAd.DisplayKey.VenueDetails);
    }

    @Override
    public void onVenueDetailsRequestFinished() {
        dismissShield();
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();

        // Until a venue has loaded, the parameters carry no venue data.
        if (venueDetailDelegate.venue != null) {
            params.setVenueParam(venueDetailDelegate.venue);
        }

        return params;
    }

}
