package com.dranotix.mobile.android.library.discover.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.Event;
import com.obrenor.app.ws.EventRepository;
import com.dranotix.mobile.android.library.discover.mvp.view.DiscoverEventView;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.List;

/**
 * Presenter of a discover event tab: loads the events of a market page by page (loadEvents, then
 * fetchNextPage as the list is scrolled), reloads them from the first page (refreshEvents) and
 * looks at each page the view has listed (processEvents / processSearchResults): an empty first
 * page shows the empty state, and a page shorter than a full one ends the paging.
 */
public abstract class DiscoverEventPresenter extends MvpBasePresenter<DiscoverEventView> {

    public static final int PAGE_SIZE = 20;

    protected final EventRepository repository;
    protected int marketId;
    protected boolean loading;
    protected boolean endOfList;
    /** Items listed since the first page. */
    protected int listedCount;
    private boolean refreshing;

    protected DiscoverEventPresenter(EventRepository repository) {
        this.repository = repository;
    }

    /** The first page of the market's events; a page already on its way is not asked again. */
    public void loadEvents(int marketId) {
        if (loading && this.marketId == marketId) {
            return;
        }
        cancel();
        reset();
        this.marketId = marketId;
        requestPage(true);
    }

    /** From the first page again, the larger images dropped. */
    public void refreshEvents(int marketId) {
        cancel();
        reset();
        this.marketId = marketId;
        refreshing = true;
        if (isViewAttached()) {
            getView().clearImages();
        }
        requestPage(true);
    }

    public void fetchNextPage() {
        if (loading) {
            return;
        }
        if (endOfList) {
            // Nothing more to ask: the view may page again (a refresh may bring more).
            if (isViewAttached()) {
                getView().onRefreshComplete();
            }
            return;
        }
        requestPage(false);
    }

    /** Paging starts again at the first page. */
    public void reset() {
        loading = false;
        endOfList = false;
        listedCount = 0;
    }

    public void processEvents(List<Event> events) {
        processPage(events == null ? 0 : events.size());
    }

    public void processSearchResults(List<SearchResultsEventData> events) {
        processPage(events == null ? 0 : events.size());
    }

    private void processPage(int size) {
        listedCount += size;
        if (size < PAGE_SIZE) {
            endOfList = true;
        }
        if (listedCount == 0 && isViewAttached()) {
            getView().showEmptyState();
        }
    }

    /** Asks for the first or the next page; answers through {@link #deliver} or {@link #fail}. */
    protected abstract void requestPage(boolean first);

    /** Stops the request on its way. */
    protected abstract void cancel();

    /** Called on the main thread once a page has been shown. */
    protected final void pageDone() {
        loading = false;
        if (refreshing) {
            refreshing = false;
            if (isViewAttached()) {
                getView().onRefreshComplete();
            }
        }
    }

    protected final void fail() {
        loading = false;
        refreshing = false;
        if (isViewAttached()) {
            getView().showError();
            getView().onRefreshComplete();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) {
            cancel();
        }
    }
}
