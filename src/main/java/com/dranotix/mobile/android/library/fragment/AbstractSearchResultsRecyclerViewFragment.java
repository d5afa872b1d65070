/*
 * Base fragment for search results built on SearchResultsEventData. It lazily builds one
 * TmRecyclerLayout with a vertical CustomLinearLayoutManager and an
 * EventSearchResultsRecyclerViewAdapter, and sends loading, empty and footer states to it behind
 * an attached/alive check. Subclasses load data in updateListAdapter, which updateView calls after
 * resetting the paging flags. A scroll listener calls onScrollToBottom once per list length until
 * completed is set. Helpers group events under one header key, build section lists, record venue
 * distances from the market location in referenceDistanceMap, and filter a list down to nearby
 * venues.
 */
package com.dranotix.mobile.android.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.adapter.EventSearchResultsRecyclerViewAdapter;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractSearchResultsRecyclerViewFragment extends Fragment
        implements EventSearchResultsRecyclerViewAdapter.EventAdapterClickListener {

    protected boolean completed = false;
    protected boolean scrolledToBottom = false;
    protected boolean isDiscoverFragment = false;
    /**
     * Events keyed by header id; listDataHeader holds those keys in display order, and the
     * single-group path keeps everything under key 0.
     */
    protected HashMap<Long, List<SearchResultsEventData>> listDataChild;
    protected List<Long> listDataHeader;
    protected TmRecyclerLayout recyclerView;
    /**
     * Inflated at most once by getGoogleComplianceNotice, then reused.
     */
    protected TextView googleComplianceNotice;
    /**
     * Maps an event id to its straight-line distance in meters from the market location; filled by
     * populateReferenceDistanceMap.
     */
    protected Map<String, Double> referenceDistanceMap;
    /**
     * Visible-item total at which onScrollToBottom last fired; updateView resets it to 0 so a new
     * load can fire again.
     */
    private int preLast;
    private EventSearchResultsRecyclerViewAdapter resultsRecyclerViewAdapter;
    private CustomLinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        referenceDistanceMap = new HashMap<>();
    }

    protected TmRecyclerLayout getRecyclerLayout() {
        // Built on first use and kept, so later calls share one layout, one manager and one scroll
        // listener.
        if (recyclerView == null) {
            recyclerView = new TmRecyclerLayout(getActivity());
            recyclerView.getRecyclerView().setHasFixedSize(true);

            // use a linear layout manager
            recyclerView.getRecyclerView().setLayoutManager(getLayoutManager());
            // We only want to set this once
            recyclerView.getRecyclerView().addOnScrollListener(new RecyclerOnScroll());
        }

        return recyclerView;
    }


    @Override
    public void onClick(SearchResultsEventData event) {
    }


    public EventSearchResultsRecyclerViewAdapter getResultsRecyclerViewAdapter() {
        if(resultsRecyclerViewAdapter == null) {
            // Created on first request with the fragment's context and the section header layout;
            // the fragment registers itself as click listener.
            resultsRecyclerViewAdapter = new EventSearchResultsRecyclerViewAdapter(getContext(),
                    R.layout.sectionheader, R.id.listview_header_title);
            resultsRecyclerViewAdapter.setClickListener(this);
        }

        return resultsRecyclerViewAdapter;
    }

    /**
     * The first argument is used as the layout resource to inflate. Inflation happens only when a
     * parent layout is given and no notice exists yet. Because attachToRoot is false, the caller
     * must add the view itself. Returns null if no parent was ever supplied.
     */
    protected TextView getGoogleComplianceNotice(int googleStatusVisibility, LinearLayout googleAttributionsLayout, LayoutInflater inflater) {
        if (googleAttributionsLayout != null && googleComplianceNotice == null) {
            googleComplianceNotice = (TextView) LayoutInflater.from(getContext())
                    .inflate(googleStatusVisibility,
                            googleAttributionsLayout, false);
            googleComplianceNotice.setVisibility(View.VISIBLE);
        }
        return googleComplianceNotice;
    }

    /**
     * Hides the empty view and footer spinner, shows the body spinner, and clears completed,
     * preLast and scrolledToBottom before updateListAdapter runs, so paging restarts for the new
     * data.
     */
    protected void updateView() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            hideNoEventsLayout();
            hideFooterProgress();
            showBodyLoading();
            completed = false;
            preLast = 0;
            scrolledToBottom = false;
            updateListAdapter();
        }
    }

    // Same as updateView(), but shows the given loading details.
    protected void updateView(String loadingDetails) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            hideNoEventsLayout();
            hideFooterProgress();
            showBodyLoading(loadingDetails);
            completed = false;
            preLast = 0;
            scrolledToBottom = false;
            updateListAdapter();
        }
    }

    protected abstract void updateListAdapter();

    /*
     * show body progress
     */
    public void showBodyLoading() {
        // Does nothing when the fragment is detached or its activity is missing or finishing.
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().showBodyLoading();
        }
    }

    public void showBodyLoading(String loadingDetails) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().showBodyLoading(loadingDetails);
        }
    }

    /*
     * hide body progress
     */
    public void hideBodyLoading() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideBodyLoading();
        }
    }

    public boolean isShowingBodyLoading() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            return getRecyclerLayout().isShowingBodyLoading();
        }

        // Returns false whenever the guard fails, whatever the layout is showing.
        return false;
    }

    public void showBodyNoResults(String message) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            // Rows are cleared and the adapter notified before the empty message appears, so stale
            // results don't stay behind it.
            getResultsRecyclerViewAdapter().clear();
            getResultsRecyclerViewAdapter().notifyDataSetChanged();

            getRecyclerLayout().showEmptyResultsBody(message);
        }
    }

    /**
     * Empties the adapter (its events and sections) and redraws the list.
     */
    public void clearAdapter() {
        // Unlike showBodyNoResults, this runs without the attached/finishing check and leaves the
        // empty-results body as it is.
        getResultsRecyclerViewAdapter().clear();
        getResultsRecyclerViewAdapter().notifyDataSetChanged();
    }

    protected void hideNoEventsLayout() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideEmptyResultsBody();
        }
    }

    protected abstract String getSectionHeaderTitle(int arrayIndex);

    protected abstract void onScrollToBottom();

    public void showFooterProgress() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().showFooterLoading();
        }
    }

    public void hideFooterProgress() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideFooterLoading();
        }
    }

    public void ScrollToBottomOfRecyclerView() {
        // The target is the item count minus the visible span. For example, with 50 items and
        // positions 10 to 17 visible, it scrolls to 43. This runs without the attached/finishing
        // guard.
        getRecyclerLayout().getRecyclerView().scrollToPosition(
                getResultsRecyclerViewAdapter().getItemCount() - (getLayoutManager().findLastVisibleItemPosition() - getLayoutManager().findFirstVisibleItemPosition()));
    }

    public List<EventSearchResultsRecyclerViewAdapter.Section> setSectionHeaders() {
        List<EventSearchResultsRecyclerViewAdapter.Section> sections = new ArrayList<>();
        int sectionPosition = 0;
        // Each section starts at the running item total. Discover mode adds that header's
        // child-list size; otherwise each section adds the size of the key-0 list, or nothing if
        // that key is absent. For example, discover lists of 3 and 5 give sections at 0 and 3.
        for (int i = 0; i < listDataHeader.size(); i++) {
            sections.add(new EventSearchResultsRecyclerViewAdapter.Section(sectionPosition, getSectionHeaderTitle(i)));
            if (isDiscoverFragment) {
                sectionPosition += listDataChild.get(listDataHeader.get(i)).size();
            } else if (listDataChild.get((long) 0) != null) {
                sectionPosition += listDataChild.get((long) 0).size();
            }
        }

        return sections;
    }

    public List<EventSearchResultsRecyclerViewAdapter.Section> setUrsaArtistSectionHeaders(String sectionTitle) {
        List<EventSearchResultsRecyclerViewAdapter.Section> sections = new ArrayList<>();
        // Always a single section starting at position 0, so every row falls under the given
        // title.
        sections.add(new EventSearchResultsRecyclerViewAdapter.Section(0, sectionTitle));

        return sections;
    }

    protected LinearLayoutManager getLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The extra layout space from Utils lets items beyond the screen be laid out ahead of
            // scrolling.
            layoutManager.setExtraLayoutSpace(Utils.getHeightForCachingRecyclerView(getActivity()));
        }
        return layoutManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no layout existed yet, getRecyclerLayout creates one here only to empty it.
        getRecyclerLayout().removeAllViews();
    }

    private final class RecyclerOnScroll extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The first visible position plus the attached child count reaches the item count when
            // the last item is laid out. For example, 12 plus 8 children equals 20 for a 20-item
            // list.
            int visibleItemCount = getLayoutManager().findFirstVisibleItemPosition() + getLayoutManager().getChildCount();
            if (!completed) {
                // check to see if we are at the bottom of our results
                if (visibleItemCount == getLayoutManager().getItemCount() && getLayoutManager().findFirstVisibleItemPosition() > 0) {
                    // A first visible position above 0 keeps a one-screen list from triggering.
                    // The preLast check fires once per list length, so the same end isn't reported
                    // twice.
                    if (preLast != visibleItemCount) {
                        onScrollToBottom();
                        scrolledToBottom = true;
                        if (preLast != visibleItemCount) {
                            preLast = visibleItemCount;
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Returns empty parameters; subclasses override this to add their own fields.
     */
    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }

    protected void getEventListForArtistAndVenue(final List<SearchResultsEventData> eventData, final HashMap<Long, List<SearchResultsEventData>> listDataChild,
                                                      final List<Long> listDataHeader) {
        // Both passed collections are emptied first, so earlier groups are dropped. The lookup
        // then always misses, and all events go into one new list under key 0 with a single
        // header, which matches the key-0 path in setSectionHeaders. For example, 12 events give
        // header [0] and {0: 12 events}.
        listDataHeader.clear();
        listDataChild.clear();
        List<SearchResultsEventData> newEvents = null;
        Long key = 0L;

        newEvents = listDataChild.get(key);
        if (newEvents == null) {
            listDataHeader.add(key);
            newEvents = new ArrayList<>();
            listDataChild.put(key, newEvents);
        }
        newEvents.addAll(eventData);
    }

    public void populateReferenceDistanceMap(List<SearchResultsEventData> nearByEvents) {
        referenceDistanceMap.clear();
        // With no market location the map stays empty. Events lacking a venue or either coordinate
        // get no entry, and a repeated id keeps the last distance.
        LatLon location = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        if (location != null) {
            for (SearchResultsEventData event : nearByEvents) {
                if (event != null && event.venue() != null && event.venue().latitude() != null && event.venue().longitude() != null) {
                    double distanceFromInMeters = ToolkitHelper.getDistanceFromInMeters(location.getLat(), location.getLon(), event.venue().latitude(), event.venue().longitude());
                    referenceDistanceMap.put(event.id(), distanceFromInMeters);

                }

            }

        }
    }

    /**
     * Removes, in place from the caller's list, every event that checkIfLocalEvent rejects;
     * removing through the iterator keeps the loop valid while deleting.
     */
    public void populateNearByEvents(List<SearchResultsEventData> eventsToFilter) {
        LatLon location = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        Iterator<SearchResultsEventData> it = eventsToFilter.iterator();
        while (it.hasNext()) {
            SearchResultsEventData event = it.next();
            SearchResultsVenueData venueData = event.venue();
            if (!checkIfLocalEvent(location, venueData, event)) {
                it.remove();
            }
        }
    }

    private boolean checkIfLocalEvent(LatLon userLocation, SearchResultsVenueData area, SearchResultsEventData event) {
        // Rereads the meters-per-unit fraction on every call, with both base and parent base set
        // to 100.
        double mDisplayUnitDivisor=getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
        double distanceFromInMeters = ToolkitHelper.getDistanceFromInMeters(userLocation.getLat(), userLocation.getLon(), event.venue().latitude(), event.venue().longitude());
        // An event is kept when its distance in display units is under 50. With a divisor of 1000,
        // a venue 30,000 m away gives 30 and stays, while one 60,000 m away gives 60 and is
        // dropped.
        return ((distanceFromInMeters / mDisplayUnitDivisor) < 50);
    }

}
