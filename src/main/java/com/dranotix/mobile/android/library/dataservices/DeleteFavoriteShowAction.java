package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;

/**
 * Removes the event among the signed-in member's favourites. The member is read when the
 * request runs; signed out, the member id is null.
 */
public class DeleteFavoriteShowAction extends TmAppDataAction<Boolean> {
    private final Event event;

    public DeleteFavoriteShowAction(Event event) {
        this.event = event;
    }

    @Override
    protected PendingResult<Boolean> doRequest() throws DataOperationException {
        Member member = getMember();
        String memberId = member != null ? member.getTapId() : null;
        return getDataManager().deleteFavoriteShow(memberId, event, callback);
    }
}
