/*
 * Derives an artist id, artist names and event identity from the event in a TrackerParams, plus
 * the shared tracker values, then forwards them to the data manager's trackETEvent when the
 * request runs. The artist id comes from the headliner when present, else from the first listed
 * artist, else stays null.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;

/**
 * Action class for triggering Exact Target Event Tracker.
 */

public class TrackETEventAction extends TmAppDataAction {

    private String databaseKey;
    private String accessToken;
    //event parameter
    private String artistId;
    private String artistNames;
    private String eventId;
    private String eventName;
    private String eventDate;
    //tracker parameter
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    public TrackETEventAction(String databaseKey, String accessToken, TrackerParams trackerParams) {
        final Event eventToTrack = trackerParams.getEventParam();

        // With no event the constructor returns before any assignment, so every field, databaseKey
        // and accessToken included, keeps its default (null, or 0 for browseMarket), and doRequest
        // sends those.
        if (eventToTrack == null)
            return;

        this.databaseKey = databaseKey;
        this.accessToken = accessToken;


        if (eventToTrack.getHeadlinerArtist() != null) {
            artistId = eventToTrack.getHeadlinerArtist().getTapId();
        } else {
            // Fallback example: no headliner and artists [A, B] gives A's tap id; no headliner and
            // a list TmUtil.isEmpty reports as empty leaves artistId null.
            if (!TmUtil.isEmpty(eventToTrack.getArtists())) {
                final Artist tempArtist = eventToTrack.getArtists().get(0);
                artistId = tempArtist.getTapId();
            }
        }

        artistNames = eventToTrack.getArtistNames();
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();

        eventId = eventToTrack.getTapId();
        eventName = eventToTrack.getTitle();
        eventDate = eventToTrack.getShortFormattedEventDate();

    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        return getDataManager().trackETEvent(this.databaseKey, this.accessToken,
                this.artistId, this.artistNames, this.browseMarket, this.deviceId, this.timeStamp,
                eventId, eventName, eventDate, callback);
    }
}
