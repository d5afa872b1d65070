package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;

/**
 * Asks whether the event is one of the favourites; the answer is a Boolean.
 */
public class IsEventFavoriteAction extends TmAppDataAction<Boolean> {
    private final Event event;

    public IsEventFavoriteAction(Event event) {
        this.event = event;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().isEventFavorite(event, callback);
    }
}
