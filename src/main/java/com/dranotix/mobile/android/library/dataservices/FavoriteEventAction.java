package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ui.AdapterListEvent;

/**
 * The favourite events, as a list for the events adapter.
 */
public class FavoriteEventAction extends TmAppDataAction<AdapterListEvent> {

    @Override
    protected PendingResult<AdapterListEvent> doRequest() throws DataOperationException {
        return getDataManager().getFavoriteEvents(callback);
    }
}
