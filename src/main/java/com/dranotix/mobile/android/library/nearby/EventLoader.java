package com.dranotix.mobile.android.library.nearby;

import com.obrenor.app.model.Event;
import com.obrenor.app.ws.EventRepository;
import com.dranotix.mobile.android.library.handlers.LightEventSearchHandler;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.Date;
import java.util.List;

/**
 * Loads the first page of a market's events (by date, with the discover filters) from the event
 * search, as the discover tab's upcoming list does. When the search fails, the market's upcoming
 * events kept on the device are given instead (fromCache true); with none, the callback hears
 * onError. A cancelled loader reports nothing more.
 */
public class EventLoader {

    public interface Callback {
        void onEventsLoaded(List<SearchResultsEventData> events, boolean fromCache);

        void onError();
    }

    private final LightEventSearchHandler searchHandler = new LightEventSearchHandler();
    private Callback callback;
    private int marketId;

    public EventLoader() {
        searchHandler.setCallback(new LightEventSearchHandler.SearchEventsCallback() {
            @Override
            public void onSearchEventLoadSuccess(List<SearchResultsEventData> resultList, boolean endOfList) {
                if (callback != null) {
                    callback.onEventsLoaded(resultList, false);
                }
            }

            @Override
            public void onSearchEventLoadFailure() {
                if (callback != null) {
                    loadStoredEvents();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Asks again from the first page; a load still on its way is dropped. */
    public void load(int marketId) {
        this.marketId = marketId;
        searchHandler.cancel();
        searchHandler.resetHandler();
        searchHandler.start(marketId);
    }

    public void cancel() {
        searchHandler.cancel();
        callback = null;
    }

    private void loadStoredEvents() {
        List<Event> stored = EventRepository.getInstance().searchEvents(null, String.valueOf(marketId), new Date());
        if (stored == null || stored.isEmpty()) {
            callback.onError();
        } else {
            callback.onEventsLoaded(LegacyToVoltronUtils.mapToSearchResultsEvent(stored), true);
        }
    }
}
