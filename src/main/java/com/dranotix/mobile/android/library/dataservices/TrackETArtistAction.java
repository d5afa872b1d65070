/*
 * Captures artist and tracker values from a TrackerParams at construction, then sends them through
 * the data manager's trackETArtist call when the inherited request runs, returning its pending
 * parser response. The artist fields start as empty strings, so a missing artist param yields ""
 * rather than null.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Action class for triggering Exact Target Artist Tracker.
 */

public class TrackETArtistAction extends TmAppDataAction {
    private String databaseKey;
    private String accessToken;

    //artist parameters
    private String artistId;
    private String artistName;

    //tracker parameters
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    public TrackETArtistAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        // The empty-string defaults stay only when getArtistParam() returns null; with an artist
        // present, both fields are replaced by its tap id and name.
        artistId = "";
        artistName = "";
        Artist artistToTrack = trackerParams.getArtistParam();
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;

        if (artistToTrack != null) {
            artistId = artistToTrack.getTapId();
            artistName = artistToTrack.getArtistName();
        }

        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        return getDataManager().trackETArtist(this.databaseKey, this.accessToken,
                this.artistId, this.artistName, this.browseMarket, this.deviceId, this.timeStamp, callback);
    }
}
