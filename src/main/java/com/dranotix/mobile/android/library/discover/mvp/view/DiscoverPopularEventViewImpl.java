/*
 * Popular discover tab: it shows Event lists in a PopularEventAdapter. It refreshes them when the
 * preferred location changes, when connectivity returns, when a filter is applied through
 * EventBus, or on resume once the list is over five minutes old. onResume registers the base
 * listeners and the EventBus subscriber, then either loads from scratch or refreshes. Presenter
 * results come back through onEventsReceived, which fills the adapter and passes the same list
 * back to the presenter. Search result callbacks are ignored in this tab.
 */
package com.dranotix.mobile.android.library.discover.mvp.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obrenor.app.Utils;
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
import com.dranotix.mobile.android.library.discover.mvp.adapter.PopularEventAdapter;
import com.dranotix.mobile.android.library.discover.mvp.adapter.PopularEventAdapter.PopularEventAdapterListener;
import com.dranotix.mobile.android.library.R;
import org.greenrobot.eventbus.Subscribe;

public class DiscoverPopularEventViewImpl extends DiscoverEventViewImpl implements PopularEventAdapterListener {
    private PopularEventAdapter popularAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners must exist before onResume calls registerListeners, which hands
        // connectivityListener to the receiver.
        initListeners();
    }


    private void initListeners() {
        this.locationListener = new UserLocationPreferenceListener() {
            @Override
            public void onPreferredLocationChanged(String newPreferredLocation) {
                // The first callback only records the location; after that, a different value
                // refreshes. For example, A then A does nothing, while A then B refreshes and
                // stores B.
                if (DiscoverPopularEventViewImpl.this.lastLocation == null) {
                    DiscoverPopularEventViewImpl.this.lastLocation = newPreferredLocation;
                } else if (!DiscoverPopularEventViewImpl.this.lastLocation.equals(newPreferredLocation)) {
                    DiscoverPopularEventViewImpl.this.refreshEvents();
                    DiscoverPopularEventViewImpl.this.lastLocation = newPreferredLocation;
                }
            }
        };
        this.connectivityListener = new ConnectivityListener() {
            @Override
            public void onConnectivityChange(ConnectivityStatus state) {
                // Seeding with the first state makes isOffline usable, and on that first callback
                // the state is compared with itself.
                if (DiscoverPopularEventViewImpl.this.networkState == null) {
                    DiscoverPopularEventViewImpl.this.networkState = state;
                }
                // Refreshes only when the stored state was offline and the device now reports a
                // connection. The new state is stored afterwards in every case.
                if (DiscoverPopularEventViewImpl.this.isOffline() && SharedToolkit.isConnected()) {
                    DiscoverPopularEventViewImpl.this.refreshEvents();
                }
                DiscoverPopularEventViewImpl.this.networkState = state;
            }
        };
    }

    private void refreshEvents() {
        this.lastRefreshTime = System.currentTimeMillis();
        // The list is cleared first so the refreshed results replace it. The presenter then
        // fetches for the current market id.
        this.popularAdapter.clear();
        ((DiscoverEventPresenter) this.presenter).refreshEvents(UserPreference.getCurrentMarketId(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearImageCache();
        // setupRecyclerView assigns layoutManager here, in time for onViewStateRestored to use it.
        setupRecyclerView();
        showDrawerEducation();
    }

    private void setupRecyclerView() {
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
        this.popularAdapter = new PopularEventAdapter(getActivity());
        this.popularAdapter.setListener(this);
        rv.setAdapter(this.popularAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
        checkRefreshNeeded();
        // The fragment subscribes to filter events only while resumed, and onPause unsubscribes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The tab name passed here becomes tabName in the base onCreate. Passing UPCOMING also selects
     * the upcoming presenter and append-mode paging.
     */
    public static DiscoverPopularEventViewImpl newInstance(String tabName) {
        DiscoverPopularEventViewImpl tab = new DiscoverPopularEventViewImpl();
        Bundle arguments = new Bundle();
        arguments.putString("key_tab_name", tabName);
        tab.setArguments(arguments);
        return tab;
    }

    private void checkRefreshNeeded() {
        // An empty adapter means nothing has loaded yet, so the presenter is reset and loads from
        // the start. Otherwise only a stale list is refreshed.
        if (this.popularAdapter.getItemCount() == 0) {
            ((DiscoverEventPresenter) this.presenter).reset();
            ((DiscoverEventPresenter) this.presenter).loadEvents(UserPreference.getCurrentMarketId(getContext()));
        } else if (System.currentTimeMillis() - this.lastRefreshTime > REFRESH_INTERVAL_MS) {
            // Returning after 6 minutes refreshes, while after 4 the current list stays.
            refreshEvents();
        }
    }

    public void forwardEvents(List<Event> events) {
        ((DiscoverEventPresenter) this.presenter).processEvents(events);
    }

    @Override
    public void onEventsReceived(List<Event> events) {
        // Resets the content view and then shows it. The app bar collapses again if showError had
        // pinned it expanded.
        showProgress();
        showContent();
        if (isAppBarExpanded()) {
            collapseAppBar();
        }
        populateAdapter(events);
        forwardEvents(events);
    }

    public void populateAdapter(List<Event> events) {
        // UPCOMING appends each page, while any other tab replaces the whole list with the latest
        // result.
        if (this.tabName.equals("UPCOMING")) {
            this.popularAdapter.addEvents(events);
        } else {
            this.popularAdapter.setEvents(events);
        }
        // After a next-page load the adapter is refreshed. Clearing the flag lets the scroll
        // listener request the next page.
        if (this.loadingMore) {
            this.popularAdapter.refresh();
        }
        this.loadingMore = false;
    }

    @Override
    public void onSearchResultsReceived(List<SearchResultsEventData> list) {
    }

    @Override
    public void showEmptyState() {
        // Only an empty list gets the no-events message, so existing items stay visible.
        if (this.binding != null && this.popularAdapter.getItemCount() == 0) {
            this.binding.contentView.showEmptyMessage(getString(R.string.no_events));
        }
    }

    @Override
    public void showContent() {
        this.binding.contentView.showContent();
        this.popularAdapter.refresh();
    }

    @Override
    public void showError() {
        // An error while items are shown leaves them in place. With no items, the error message
        // appears and the toolbar is pinned expanded.
        if (this.popularAdapter.getItemCount() == 0) {
            this.binding.contentView.showEmptyMessage(getString(R.string.error_message));
            expandAppBar();
        }
    }

    @Override
    public void updateImages(DiscoveryMultiEventImagesData imagesData, HashSet<String> eventIds) {
        this.popularAdapter.updateImages(imagesData, eventIds);
    }

    @Override
    public void clearImages() {
        this.popularAdapter.clearImages();
    }

    @Override
    public void onFavoriteClick(Event event) {
        trackFavorite(event);
    }

    @Override
    protected void trackFavorite(Event event) {
        if (this.clickHandler == null) {
            this.clickHandler = new DiscoverTabHelper(getActivity());
        }
        this.clickHandler.onFavorite(event);
    }

    /**
     * Any applied filter refreshes the list. It is delivered only between onResume and onPause.
     */
    @Subscribe
    public void onFilterApplied(EditEventFilterSettingsFragment.FilterAppliedEvent event) {
        refreshEvents();
    }
}
