/*
 * Snapshots an event's title, tap id, short date and headliner, plus the selected delivery option
 * and tracker values, into fields at construction. doRequest forwards them to the data manager's
 * trackETCartData with the inherited callback. The event param is dereferenced without a check, so
 * the TrackerParams must carry one.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;

public class TrackETCartDataAction extends TmAppDataAction {

    private String databaseKey;
    private String accessToken;

    private String eventName;
    private String eventId;
    private String eventDate;
    private String artistId;
    private String artistName;
    private String deliveryOption;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    public TrackETCartDataAction(String dataBaseKey, String accessToken, TrackerParams trackerParams) {
        final Event eventParam = trackerParams.getEventParam();
        this.databaseKey = dataBaseKey;
        this.accessToken = accessToken;
        this.eventName = eventParam.getTitle();
        this.eventId = eventParam.getTapId();
        this.eventDate = eventParam.getShortFormattedEventDate();
        // When TmUtil.isEmpty reports the headliner as empty, artistId and artistName stay null
        // rather than empty strings.
        if (!TmUtil.isEmpty(eventParam.getHeadlinerArtist())) {
            this.artistId = eventParam.getHeadlinerArtist().getTapId();
            this.artistName = eventParam.getHeadlinerArtist().getArtistName();
        }
        // A missing delivery option is sent as the literal "unknown"; otherwise its title is used.
        this.deliveryOption = (trackerParams.getSelectedDeliveryOption() != null) ? trackerParams.getSelectedDeliveryOption().getTitle() : "unknown";
        this.browseMarket = trackerParams.getBrowseMarket();
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
    }

    @Override
    protected PendingResult doRequest() throws DataOperationException {
        // deviceId comes before browseMarket here, the reverse of the artist and event actions, so
        // keep any edit in step with trackETCartData's parameter order.
        return getDataManager().trackETCartData(this.databaseKey, this.accessToken, eventName,
                eventId, eventDate, artistId, artistName, deliveryOption, deviceId, browseMarket, timeStamp, this.callback);
    }
}
