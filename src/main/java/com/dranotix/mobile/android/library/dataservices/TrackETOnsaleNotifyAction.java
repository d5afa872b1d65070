/*
 * Copies event, headliner and tracker values out of a TrackerParams at construction and formats
 * the on-sale start and earliest presale dates in UTC. doRequest then passes all of them to the
 * data manager's trackOnsaleNotification with the inherited callback. The event param and its
 * on-sale range are dereferenced without checks, so both must be present.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.TimeZone;

/**
 * Action for tracking ET request for when user subscribes to onsale notification for an event.
 */

public class TrackETOnsaleNotifyAction extends TmAppDataAction {

    private String databaseKey;
    private String accessToken;
    private String eventName;
    private String eventId;
    private String eventDate;
    private String artistId;
    private String artistName;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String onsaleDate;
    private String presaleDate;
    private String optinStatus;

    public TrackETOnsaleNotifyAction(String dataBaseKey, String accessToken, TrackerParams trackerParams) {
        final Event eventParam = trackerParams.getEventParam();
        this.databaseKey = dataBaseKey;
        this.accessToken = accessToken;
        this.eventName = eventParam.getTitle();
        this.eventId = eventParam.getTapId();
        this.eventDate = eventParam.getShortFormattedEventDate();
        // Each headliner field is checked separately; without a headliner, both artistId and
        // artistName are null.
        this.artistId = (eventParam.getHeadlinerArtist() != null) ? eventParam.getHeadlinerArtist().getTapId() : null;
        this.artistName = (eventParam.getHeadlinerArtist() != null) ? eventParam.getHeadlinerArtist().getArtistName() : null;
        this.browseMarket = trackerParams.getBrowseMarket();
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
        // Both dates get the same explicit UTC zone, so the on-sale and presale values are
        // formatted against one reference.
        this.onsaleDate = Utils.formatToDisplayDate(eventParam.getOnSaleRange().getStart(), TimeZone.getTimeZone("UTC"));
        this.presaleDate = Utils.formatToDisplayDate(eventParam.getEarliestPresaleDate(), TimeZone.getTimeZone("UTC"));
        this.optinStatus = trackerParams.getOptinStatus();
    }

    @Override
    protected PendingResult doRequest() throws DataOperationException {
        // The argument order differs from the field order, with deviceId and eventId first; match
        // trackOnsaleNotification's parameter list when editing.
        return getDataManager().trackOnsaleNotification(this.databaseKey, this.accessToken,
               this.deviceId, this.eventId, this.timeStamp, this.artistId, this.eventName, this.artistName, this.eventDate, this.browseMarket,
               this.onsaleDate, this.presaleDate,  this.optinStatus, this.callback);
    }
}
