package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;

/**
 * Removes the venue among the signed-in member's favourites. The member is read when the
 * request runs; signed out, the member id is null.
 */
public class DeleteFavoriteVenueAction extends TmAppDataAction<Boolean> {
    private final Venue venue;

    public DeleteFavoriteVenueAction(Venue venue) {
        this.venue = venue;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        Member member = getMember();
        String memberId = member != null ? member.getTapId() : null;
        return getDataManager().deleteFavoriteVenue(memberId, venue, callback);
    }
}
