package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;

/**
 * Asks whether the venue is one of the favourites; the answer is a Boolean.
 */
public class IsVenueFavoriteAction extends TmAppDataAction<Boolean> {
    private final Venue venue;

    public IsVenueFavoriteAction(Venue venue) {
        this.venue = venue;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        return getDataManager().isVenueFavorite(venue, callback);
    }
}
