/*
 * Requests the given member's events from the server for that member's own market, and delivers
 * them to the callback that execute stored.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ui.AdapterListEvent;

/**
 * The member's events from the server, in the member's market.
 */
public class MyEventsFromServerAction extends TmAppDataAction<AdapterListEvent> {
    private final Member member;

    public MyEventsFromServerAction(Member member) {
        this.member = member;
    }

    @Override
    protected PendingResult<AdapterListEvent> doRequest() throws DataOperationException {
        // The market id is read from the member when the request runs, so the member must not be
        // null by then.
        return getDataManager().getMyEventsFromServer(member, member.getMarketId(), callback, true);
    }
}
