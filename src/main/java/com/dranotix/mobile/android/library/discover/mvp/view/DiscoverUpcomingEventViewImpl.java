/*
 * Upcoming discover tab: it has the same lifecycle, listeners and refresh triggers as the popular
 * tab, but shows SearchResultsEventData items in an UpcomingEventAdapter. Results arrive through
 * onSearchResultsReceived, which fills the adapter and passes the list to the presenter's
 * processSearchResults; onEventsReceived is ignored here. onResume registers listeners and the
 * EventBus subscriber, then loads or refreshes as needed. Item clicks go to the click handler and
 * are logged to Taplytics.
 */
package com.dranotix.mobile.android.library.discover.mvp.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obrenor.app.Utils;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.mobile.android.library.discover.EditEventFilterSettingsFragment;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.HashSet;
import java.util.List;

import com.dranotix.mobile.android.library.discover.mvp.presenter.DiscoverEventPresenter;
import com.dranotix.mobile.android.library.discover.mvp.helper.DiscoverTabHelper;
import org.greenrobot.eventbus.EventBus;
import com.obrenor.app.model.Event;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.mobile.android.library.R;
import org.greenrobot.eventbus.Subscribe;
import com.dranotix.mobile.android.library.discover.mvp.adapter.UpcomingEventAdapter;
import com.dranotix.mobile.android.library.discover.mvp.adapter.UpcomingEventAdapter.UpcomingEventAdapterListener;

public class DiscoverUpcomingEventViewImpl extends DiscoverEventViewImpl implements UpcomingEventAdapterListener {
    private UpcomingEventAdapter upcomingAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both listeners are assigned here, before onResume registers them and the connectivity
        // receiver captures its listener.
        initListeners();
    }

    private void initListeners() {
        this.locationListener = new UserLocationPreferenceListener() {
            @Override
            public void onPreferredLocationChanged(String newPreferredLocation) {
                // A null lastLocation means this is the first callback, so the value is only
                // stored. A later different value, such as B after A, refreshes and then stores B.
                if (DiscoverUpcomingEventViewImpl.this.lastLocation == null) {
                    DiscoverUpcomingEventViewImpl.this.lastLocation = newPreferredLocation;
                } else if (!DiscoverUpcomingEventViewImpl.this.lastLocation.equals(newPreferredLocation)) {
                    DiscoverUpcomingEventViewImpl.this.refreshEvents();
                    DiscoverUpcomingEventViewImpl.this.lastLocation = newPreferredLocation;
                }
            }
        };
        this.connectivityListener = new ConnectivityListener() {
            @Override
            public void onConnectivityChange(ConnectivityStatus state) {
                // The first state seeds networkState so that isOffline can read it, and the first
                // callback therefore compares the state with itself.
                if (DiscoverUpcomingEventViewImpl.this.networkState == null) {
                    DiscoverUpcomingEventViewImpl.this.networkState = state;
                }
                // A refresh runs only on a change from a stored offline state to a connected
                // device. The latest state is stored afterwards either way.
                if (DiscoverUpcomingEventViewImpl.this.isOffline() && SharedToolkit.isConnected()) {
                    DiscoverUpcomingEventViewImpl.this.refreshEvents();
                }
                DiscoverUpcomingEventViewImpl.this.networkState = state;
            }
        };
    }

    private void refreshEvents() {
        this.lastRefreshTime = System.currentTimeMillis();
        // Emptying the adapter before the request makes the refreshed results replace the old
        // list, and resets the clock used by checkRefreshNeeded.
        this.upcomingAdapter.clear();
        ((DiscoverEventPresenter) this.presenter).refreshEvents(UserPreference.getCurrentMarketId(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearImageCache();
        // layoutManager is created here, before onViewStateRestored restores the saved position
        // into it.
        setupRecyclerView();
        showDrawerEducation();
    }

    private void setupRecyclerView(){
        this.layoutManager = new CustomLinearLayoutManager(getActivity());
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.layoutManager.setPreloadDistance(Utils.getPreloadDistance(getActivity()));
        RecyclerView rv = this.binding.contentView.getRecyclerView();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(this.layoutManager);
        rv.setOverScrollMode(2);
        rv.setVerticalScrollBarEnabled(false);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.addOnScrollListener(new PagingScrollListener());
        this.upcomingAdapter = new UpcomingEventAdapter(getActivity());
        this.upcomingAdapter.setListener(this);
        rv.setAdapter(this.upcomingAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
        checkRefreshNeeded();
        // The EventBus subscription lasts only while the fragment is resumed, and onPause removes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The tabName argument set here is read in the base onCreate to pick the presenter and this
     * tab's append-or-replace mode.
     */
    public static DiscoverUpcomingEventViewImpl newInstance(String tabName) {
        DiscoverUpcomingEventViewImpl tab = new DiscoverUpcomingEventViewImpl();
        Bundle arguments = new Bundle();
        arguments.putString("key_tab_name", tabName);
        tab.setArguments(arguments);
        return tab;
    }

    private void checkRefreshNeeded() {
        // With no items the presenter is reset and loads the first page. With items, only a list
        // older than the refresh interval is reloaded.
        if (this.upcomingAdapter.getItemCount() == 0) {
            ((DiscoverEventPresenter) this.presenter).reset();
            ((DiscoverEventPresenter) this.presenter).loadEvents(UserPreference.getCurrentMarketId(getContext()));
        } else if (System.currentTimeMillis() - this.lastRefreshTime > REFRESH_INTERVAL_MS) {
            // Returning after 6 minutes refreshes, while after 4 the current list stays.
            refreshEvents();
        }
    }

    @Override
    public void updateImages(DiscoveryMultiEventImagesData imagesData, HashSet<String> eventIds) {
        this.upcomingAdapter.updateImages(imagesData, eventIds);
    }

    @Override
    public void onSearchResultsReceived(List<SearchResultsEventData> events) {
        // The content view is reset and shown, and an app bar that showError pinned expanded
        // collapses again before the results are added.
        showProgress();
        showContent();
        if (isAppBarExpanded()) {
            collapseAppBar();
        }
        populateAdapter(events);
        forwardEvents(events);
    }

    public void forwardEvents(List<SearchResultsEventData> eventList) {
        ((DiscoverEventPresenter) this.presenter).processSearchResults(eventList);
    }

    public void populateAdapter(List<SearchResultsEventData> events) {
        // The "UPCOMING" tab appends each page, and any other tab replaces the list, as the
        // popular tab does.
        if (this.tabName.equals("UPCOMING")) {
            this.upcomingAdapter.addEvents(events);
        } else {
            this.upcomingAdapter.setEvents(events);
        }
        // A completed next-page load refreshes the adapter. Clearing loadingMore lets scrolling
        // request the following page.
        if (this.loadingMore) {
            this.upcomingAdapter.refresh();
        }
        this.loadingMore = false;
    }

    @Override
    public void onEventsReceived(List<Event> list) {
    }

    @Override
    public void showEmptyState() {
        // The no-events message appears only while the adapter holds no items.
        if (this.binding != null && this.upcomingAdapter.getItemCount() == 0) {
            this.binding.contentView.showEmptyMessage(getString(R.string.no_events));
        }
    }

    @Override
    public void showContent() {
        this.binding.contentView.showContent();
        this.upcomingAdapter.refresh();
    }

    @Override
    public void showError() {
        // An error with no items shows the error message and pins the toolbar expanded. Items
        // already shown are kept.
        if (this.upcomingAdapter.getItemCount() == 0) {
            this.binding.contentView.showEmptyMessage(getString(R.string.error_message));
            expandAppBar();
        }
    }

    @Override
    public void clearImages() {
        this.upcomingAdapter.clearImages();
    }

    @Override
    public void onEventClick(SearchResultsEventData event) {
        // The click goes to the click handler first and is then logged as a Taplytics event.
        trackEventClick(event);
        Taplytics.logEvent("DiscoverEventClick");
    }

    protected void trackEventClick(SearchResultsEventData event) {
        // clickHandler is rebuilt if clearReferences nulled it when the view was destroyed.
        if (this.clickHandler == null) {
            this.clickHandler = new DiscoverTabHelper(getActivity());
        }
        this.clickHandler.onEventClick(event);
    }

    @Subscribe
    public void onFilterApplied(EditEventFilterSettingsFragment.FilterAppliedEvent event) {
        // An applied filter reloads the list for the current market. It is received only while the
        // fragment is resumed.
        refreshEvents();
    }
}
