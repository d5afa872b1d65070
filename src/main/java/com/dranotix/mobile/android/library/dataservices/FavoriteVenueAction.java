/*
 * Requests the favourite venues as one Market from the data manager, passing the callback that
 * execute stored just before calling doRequest.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.PendingResult;

/**
 * The favourite venues, grouped in one Market.
 */
public class FavoriteVenueAction extends TmAppDataAction<Market> {

    @Override
    protected PendingResult<Market> doRequest() throws DataOperationException {
        return getDataManager().getFavoriteVenuesMap(callback);
    }
}
