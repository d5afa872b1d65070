package com.dranotix.mobile.android.library.discover.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.obrenor.app.model.Event;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.HashSet;
import java.util.List;

/**
 * A discover event tab as its presenter sees it: a page of events (the popular tab) or of search
 * results (the upcoming tab), the end of a refresh, and the empty, error and content states.
 */
public interface DiscoverEventView extends MvpView {

    void onEventsReceived(List<Event> events);

    void onSearchResultsReceived(List<SearchResultsEventData> events);

    /** A refresh has delivered its first page (or failed): paging may go on. */
    void onRefreshComplete();

    void showEmptyState();

    void showContent();

    void showError();

    /** Larger images of some listed events; the events of eventIds have none. */
    void updateImages(DiscoveryMultiEventImagesData imagesData, HashSet<String> eventIds);

    /** Drops the larger images given to the listed events. */
    void clearImages();
}
