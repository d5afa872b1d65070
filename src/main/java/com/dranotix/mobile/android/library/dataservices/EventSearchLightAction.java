/*
 * Runs a light event search. It passes the stored search config, location and cache flag, plus the
 * current member, to the data manager, which reports through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.SearchLightConfig;

import java.util.List;

public class EventSearchLightAction extends TmAppDataAction<List<Event>> {

    private boolean useWebHistoryCache = false;
    private SearchLightConfig searchConfig;
    private LatLon location;

    public EventSearchLightAction(SearchLightConfig searcLightConfig, LatLon location, Boolean useWebHistoryCache) {
        this.searchConfig = searcLightConfig;
        this.location = location;
        // Unboxing the Boolean here throws if null is passed.
        this.useWebHistoryCache = useWebHistoryCache;
    }

    @Override
    protected PendingResult<List<Event>> doRequest()
            throws DataOperationException {
        return getDataManager().doEventSearchLight(searchConfig, location,
                getMember(), useWebHistoryCache, callback);
    }
}
