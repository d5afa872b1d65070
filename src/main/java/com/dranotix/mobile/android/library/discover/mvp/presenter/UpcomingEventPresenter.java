package com.dranotix.mobile.android.library.discover.mvp.presenter;

import com.obrenor.app.model.Event;
import com.obrenor.app.ws.EventRepository;
import com.dranotix.mobile.android.library.handlers.LightEventSearchHandler;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.Date;
import java.util.List;

/**
 * The upcoming tab: the market's events by date, with the discover filters, page by page from the
 * event search. When the first page cannot be had, the events of the market kept on the device
 * are shown instead (if there are any).
 */
public class UpcomingEventPresenter extends DiscoverEventPresenter {

    private final LightEventSearchHandler searchHandler = new LightEventSearchHandler();

    public UpcomingEventPresenter(EventRepository repository) {
        super(repository);
        searchHandler.setCallback(new LightEventSearchHandler.SearchEventsCallback() {
            @Override
            public void onSearchEventLoadSuccess(List<SearchResultsEventData> resultList, boolean endOfList) {
                UpcomingEventPresenter.this.endOfList = endOfList;
                if (isViewAttached()) {
                    getView().onSearchResultsReceived(resultList);
                }
                pageDone();
            }

            @Override
            public void onSearchEventLoadFailure() {
                if (listedCount == 0 && showStoredEvents()) {
                    pageDone();
                    return;
                }
                fail();
            }
        });
    }

    @Override
    protected void requestPage(boolean first) {
        if (first) {
            searchHandler.resetHandler();
        }
        loading = true;
        searchHandler.start(marketId);
    }

    @Override
    protected void cancel() {
        searchHandler.cancel();
        loading = false;
    }

    private boolean showStoredEvents() {
        List<Event> stored = repository.searchEvents(null, String.valueOf(marketId), new Date());
        if (stored.isEmpty() || !isViewAttached()) {
            return false;
        }
        endOfList = true;
        getView().onSearchResultsReceived(LegacyToVoltronUtils.mapToSearchResultsEvent(stored));
        return true;
    }
}
