package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;

/**
 * Details of one event by its TAP id, for the signed-in member (read when the request runs).
 * The two flags are kept as the caller passes them; the DataManager's event details request
 * takes no such options.
 */
public class EventDetailAction extends TmAppDataAction<Event> {
    private final String eventId;
    private final boolean firstFlag;
    private final boolean secondFlag;

    public EventDetailAction(String eventId, boolean firstFlag, boolean secondFlag) {
        this.eventId = eventId;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    protected PendingResult<Event> doRequest() throws DataOperationException {
        return getDataManager().getTAPEventDetails(eventId, getMember(), callback);
    }
}
