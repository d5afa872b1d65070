/*
 * Requests the details of one venue, passing the venue and market ids unchanged to the data
 * manager along with the callback that execute stored.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;

/**
 * Details of one venue in the given market.
 */
public class VenueDetailAction extends TmAppDataAction<Venue> {
    private final String venueId;
    private final String marketId;

    public VenueDetailAction(String venueId, String marketId) {
        this.venueId = venueId;
        this.marketId = marketId;
    }

    @Override
    protected PendingResult<Venue> doRequest() throws DataOperationException {
        // Both ids go through as given; nothing here checks them for null or empty.
        return getDataManager().getVenueDetails(venueId, marketId, callback);
    }
}
