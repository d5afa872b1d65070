/*
 * Copies the shared tracker values and the event search term from a TrackerParams at construction.
 * doRequest sends them, with the database key, access token and inherited callback, through the
 * data manager's trackETSearch and returns its pending parser response.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Action class for triggering Exact Target Search Tracker.
 */

public class TrackETSearchAction extends TmAppDataAction {
    private String databaseKey;
    private String accessToken;

    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String searchTerm;

    public TrackETSearchAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        // The term is read from getEventSearchTerm and passed unchanged; no empty or null check is
        // made here.
        searchTerm = trackerParams.getEventSearchTerm();
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        return getDataManager().trackETSearch(this.databaseKey, this.accessToken, this.browseMarket, this.deviceId, this.timeStamp, this.searchTerm, this.callback);
    }
}
