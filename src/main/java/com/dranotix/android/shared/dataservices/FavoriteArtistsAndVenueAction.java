package com.dranotix.android.shared.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.PendingResult;

/**
 * Reads the locally stored favourite artists and venues into one Market.
 */
public class FavoriteArtistsAndVenueAction extends DataAction<Market> {

    @Override
    protected PendingResult<Market> doRequest() throws DataOperationException {
        return getDataManager().getFavoriteArtistsAndVenueMap(callback);
    }
}
