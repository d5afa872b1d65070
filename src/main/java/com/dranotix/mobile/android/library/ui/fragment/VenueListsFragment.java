/*
 * Shows the venues of the user's current market in an expandable list, fetched in pages of 50 rows
 * sorted by name. onResume compares the stored market id with the saved one, and when it changes,
 * reload clears the list and populateList resets the loader's offset before loadVenues starts a
 * request. The inner loader sends the request and receives the result on its callback. It wraps
 * each page and hands it to onVenuesLoaded, which fills the adapter, expands every group and shows
 * or hides the load-more control, and then it advances its offset. Scrolling to the end asks for
 * the next page until a short page marks everything loaded. Tapping a venue opens its detail
 * screen with the venue's fields as extras.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.fragment.AbstractExpandableListFragment;

import java.util.List;

import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.model.Venue;
import com.dranotix.mobile.android.library.ui.adapter.ExpandableVenueListAdapter;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.obrenor.app.model.ui.AdapterListVenue;
import com.obrenor.app.model.SearchLightConfig;

public class VenueListsFragment extends AbstractExpandableListFragment
        implements ExpandableListView.OnChildClickListener {
    /**
     * Starts at -1, so the first onResume sees a different stored id (unless that id is also -1),
     * records it and triggers the first load.
     */
    private int currentMarketId = -1;
    private ExpandableVenueListAdapter adapter;
    private Context context;
    private VenueListLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("VenueListsFragment onCreate called");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for getAdapter, which builds the adapter from this context on first use.
        context = this.getActivity();
        View view = inflater.inflate(ResourceIds.Layouts.venue_lists, container, false);
        loadingLayout = (LinearLayout) view.findViewById(ResourceIds.ActionBarIds.loading_layout);
        setupList();
        setupToolbar(view);
        return view;
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(ResourceIds.ActionBarIds.toolbar);
        // The toolbar is optional in the layout; without it the action bar is left untouched. The
        // cast assumes the host activity is a DrawerActivity.
        if (toolbar != null) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(getString(ResourceIds.Strings.venues_title));
            actionBar.setLogo(ResourceIds.Drawables.toolbar_icon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
        // Reloads only when the market changed, so returning from a venue's detail screen keeps
        // the list already loaded. Example: stored id 12 and saved preference 7, so 7 is stored
        // and the list reloads.
        if (currentMarketId != UserPreference.getCurrentMarketId(getActivity())) {
            currentMarketId = UserPreference.getCurrentMarketId(getActivity());
            reload();
        }
    }

    @Override
    public void populateList() {
        getExpandableList().setAdapter(getAdapter());
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
        // The offset is reset before loadVenues so that the first request starts at row 0 of the
        // new list.
        getLoader().offset = 0;
        loadVenues();
    }

    private ExpandableVenueListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExpandableVenueListAdapter(context);
        }
        return adapter;
    }

    @Override
    public void reload() {
        showLoading();
        hideLoadMore();
        clearList();
        // Cleared so that startHandler can request further pages again after a reload.
        allLoaded = false;
        populateList();
    }

    public void onVenuesLoaded(AdapterListVenue venueList) {
        Logger2.debug("venueList size is  " + venueList.getListSize());
        // a page smaller than the requested 50 rows means there is nothing more to load
        if (venueList.getListSize() < 50) {
            allLoaded = true;
            hideLoadMore();
        } else {
            showLoadMore();
        }
        // The adapter receives only the latest page's list; the loader's offset decides which rows
        // that page holds.
        getAdapter().setData(venueList.getList());
        // Every group is expanded so the venues show without the user opening each header.
        for (int i = 0; i < getAdapter().getGroupCount(); i++) {
            if (!getExpandableList().isGroupExpanded(i)) {
                getExpandableList().expandGroup(i);
            }
        }
        getAdapter().notifyDataSetChanged();
        hideLoading();
    }

    private VenueListLoader getLoader() {
        if (loader == null) {
            loader = new VenueListLoader();
        }
        return loader;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Ignores clicks from any other expandable list.
        if (getExpandableList() != parent) {
            return false;
        }
        AdapterItemVenue item = getAdapter().getChild(groupPosition, childPosition);
        Bundle venueInfoBundle = new Bundle();
        venueInfoBundle.putString("VENUE_ID", item.getVenue().getId());
        venueInfoBundle.putString("VENUE_NAME", item.getVenue().getVenueName());
        venueInfoBundle.putString("VENUE_STREET", item.getVenue().getStreet());
        venueInfoBundle.putString("VENUE_CITY_STATE_ZIP", item.getVenue().getFormattedCityStateZip());
        venueInfoBundle.putInt("VENUE_CONCERT_COUNT", item.getVenue().getUpcomingConcertCount());
        venueInfoBundle.putString("BUNDLE_KEY_MARKET_ID", item.getVenue().getMarketId());
        Intent venueDetailIntent = VenueDetailActivity.Companion.prepareActivityIntent(getActivity());
        venueDetailIntent.putExtras(venueInfoBundle);
        startActivity(venueDetailIntent);
        return true;
    }

    @Override
    protected void startHandler() {
        // the list was scrolled to its end: the next page, unless all are in
        if (!allLoaded) {
            loadVenues();
        }
    }

    @Override
    protected void updateListAdapter() {
        populateList();
    }

    public void loadVenues() {
        // Any outstanding request is cancelled first, so at most one fetch is pending at a time.
        getLoader().cancelLoading();
        getLoader().startLoading(Integer.toString(currentMarketId));
    }

    /**
     * Holds the paging state (market, offset, pending request) and receives the fetch callbacks
     * for the enclosing fragment.
     */
    class VenueListLoader implements DataCallback {
        String lastMarketId;
        String marketId;
        /**
         * The row index of the next page to request: 0, then 50, 100 and so on after each page
         * that arrives.
         */
        private int offset = 0;
        DataActionHandler pendingRequest;

        private VenueListLoader() {
            lastMarketId = null;
            marketId = null;
        }

        @Override
        public void onSuccess(Object o) {
            onVenuesReceived((List<Venue>) o);
        }

        public void startLoading(String marketId) {
            if (pendingRequest != null) {
                cancelLoading();
            }
            this.marketId = marketId;
            // The offset restarts at 0 when the market differs from the one last loaded. Example:
            // last "12" and new "7" gives start "0", while a repeated "12" keeps the current
            // offset.
            if (lastMarketId != null && !lastMarketId.equals(this.marketId)) {
                offset = 0;
            }
            Logger2.debug("VenuesForMarketHandler.start()");
            SearchLightConfig searchRequest = new SearchLightConfig();
            searchRequest.setMarketId(marketId);
            searchRequest.setStart("" + offset);
            searchRequest.setRows("50");
            searchRequest.setSortBy("name");
            pendingRequest = ArtistFetcher.fetchVenues(searchRequest, this);
        }

        /**
         * lastMarketId and offset move forward only after a page arrives. Example: after the first
         * page offset becomes 50, so the next request asks for rows from "50".
         */
        public void onVenuesReceived(List<Venue> venues) {
            AdapterListVenue venueList = new AdapterListVenue(4, venues);
            onVenuesLoaded(venueList);
            this.lastMarketId = this.marketId;
            this.offset += 50;
        }

        @Override
        public void onFinish() {
            // Clears the finished request handle so that later cancels have nothing to cancel, and
            // hides the spinner.
            cancelLoading();
            hideLoading();
        }

        public void cancelLoading() {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            pendingRequest = null;
        }

        @Override
        public void onFailure(Throwable t) {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

}
