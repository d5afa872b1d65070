/*
 * Base fragment for a sectioned event list. It lazily builds one TmRecyclerLayout with a vertical
 * CustomLinearLayoutManager and an EventSectionedRecyclerViewAdapter, and sends loading, empty and
 * footer states to that layout. Subclasses fill listDataHeader and listDataChild in
 * updateListAdapter, which updateView calls after resetting the paging flags, and turn those into
 * adapter sections through setSectionHeaders. A scroll listener watches for the last item coming
 * into view and calls onScrollToBottom once per list length until completed is set. Most UI calls
 * first check that the fragment is attached and its activity is alive, and do nothing otherwise.
 */
package com.dranotix.mobile.android.library.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.adapter.EventSectionedRecyclerViewAdapter;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractRecyclerViewFragment extends Fragment
        implements EventSectionedRecyclerViewAdapter.EventAdapterClickListener {

    public static final int POPULAR_FRAGMENT_ID = 2;
    /**
     * When true, the scroll listener stops asking for more results; updateView sets it back to
     * false.
     */
    protected boolean completed = false;
    protected boolean scrolledToBottom = false;
    protected boolean isDiscoverFragment = false;
    protected HashMap<Long, List<Event>> listDataChild;
    protected List<Long> listDataHeader;
    protected TmRecyclerLayout recyclerView;
    /**
     * Visible-item total at which onScrollToBottom last fired, so repeated scroll events at the
     * same end don't fire again; updateView resets it to 0.
     */
    private int preLast;
    private EventSectionedRecyclerViewAdapter recyclerEventSearchListAdapter;
    private CustomLinearLayoutManager layoutManager;
    private String mDistanceUnitLabel;
    private String mNoNearbyEvents;
    private double mDisplayUnitDivisor = 1d;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        mDistanceUnitLabel = getActivity().getString(R.string.tm_search_result_distance_unit);
        mNoNearbyEvents = getActivity().getString(R.string.tm_search_no_result_nearby);
        // Meters per display distance unit, read from a fraction resource
        mDisplayUnitDivisor = getActivity().getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
    }

    protected TmRecyclerLayout getRecyclerLayout() {
        // Built on first use and kept, so every later call returns the same layout with the same
        // manager and listener.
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
    public void onClick(Event event) {
    }


    public EventSectionedRecyclerViewAdapter getAdapter() {
        if (recyclerEventSearchListAdapter == null) {
            // Created once; the fragment is handed over as listener both in the constructor and
            // through setClickListener.
            recyclerEventSearchListAdapter = new EventSectionedRecyclerViewAdapter(
                    getActivity(), R.layout.sectionheader, R.id.listview_header_title, this);
            recyclerEventSearchListAdapter.setClickListener(this);
        }
        return recyclerEventSearchListAdapter;
    }

    /**
     * The order matters: the empty view and footer spinner are hidden, the body spinner is shown,
     * and the paging flags are cleared before updateListAdapter starts the subclass's load, so the
     * first bottom-reach of the new data fires again.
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
        // Skipped when the fragment is detached or its activity is missing or finishing.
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
            // Old rows are cleared and the adapter notified before the empty message appears, so
            // stale items don't stay behind it.
            getAdapter().clear();
            getAdapter().notifyDataSetChanged();

            getRecyclerLayout().showEmptyResultsBody(message);
        }
    }

    protected void hideNoEventsLayout() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideEmptyResultsBody();
        }
    }

    protected abstract String getSectionHeaderTitle(int arrayIndex);

    protected abstract void onSelectedEvent(Event event);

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
        // positions 10 to 17 visible, it scrolls to 50 - 7 = 43. Unlike the state methods, this
        // runs without the attached/finishing guard.
        getRecyclerLayout().getRecyclerView().scrollToPosition(
                getAdapter().getItemCount() - (getLayoutManager().findLastVisibleItemPosition() - getLayoutManager().findFirstVisibleItemPosition()));
    }

    public List<EventSectionedRecyclerViewAdapter.Section> setSectionHeaders() {
        List<EventSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();
        int sectionPosition = 0;
        // Each section starts at the running item total. In discover mode the total grows by the
        // size of that header's child list. Otherwise every section adds the size of the list
        // under key 0, or nothing if that key is absent. For example, discover headers with 3 and
        // 5 events give sections at 0 and 3.
        for (int i = 0; i < listDataHeader.size(); i++) {
            sections.add(new EventSectionedRecyclerViewAdapter.Section(sectionPosition, getSectionHeaderTitle(i)));
            if (isDiscoverFragment) {
                sectionPosition += listDataChild.get(listDataHeader.get(i)).size();
            } else if (listDataChild.get((long) 0) != null) {
                sectionPosition += listDataChild.get((long) 0).size();
            }
        }

        return sections;
    }

    protected LinearLayoutManager getLayoutManager() {
        if (layoutManager == null) {
            layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The extra layout space from Utils lets the manager lay out items beyond the screen;
            // the manager is created once and shared with the scroll listener.
            layoutManager.setExtraLayoutSpace(Utils.getHeightForCachingRecyclerView(getActivity()));
        }
        return layoutManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no layout was built earlier, getRecyclerLayout creates one here only to empty it.
        getRecyclerLayout().removeAllViews();
    }

    private final class RecyclerOnScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The first visible position plus the attached child count equals the item count when
            // the last item is laid out. For example, first visible 12 with 8 children gives 20,
            // which matches a 20-item list.
            int visibleItemCount = getLayoutManager().findFirstVisibleItemPosition() + getLayoutManager().getChildCount();
            if (!completed) {
                // check to see if we are at the bottom of our results
                if (visibleItemCount == getLayoutManager().getItemCount() && getLayoutManager().findFirstVisibleItemPosition() > 0) {
                    // Requiring a first visible position above 0 keeps a list that fits on one
                    // screen from triggering. Comparing with preLast fires onScrollToBottom once
                    // per list length: it fires at 20, and again only after more items raise the
                    // total.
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
    }

    /**
     * Returns empty parameters; subclasses override this to add their own fields.
     */
    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }
}
