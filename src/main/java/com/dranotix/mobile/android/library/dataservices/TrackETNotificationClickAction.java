/*
 * Sends a notification-click tracking request to the data manager. The constructor copies the
 * device id, time stamp and URI out of the tracker parameters at once, so later changes to those
 * parameters do not reach an action already built.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.dranotix.android.shared.tracking.TrackerParams;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;

/**
 * Tracks the click on a notification: the notification id, with the device id, time stamp and
 * URI of the tracker parameters, taken when the action is built.
 */
public class TrackETNotificationClickAction extends TmAppDataAction<ETTrackParserResponse> {
    private final String databaseKey;
    private final String accessToken;
    private final String notificationId;
    private final String deviceId;
    private final String timeStamp;
    private final String uri;

    public TrackETNotificationClickAction(String databaseKey, String accessToken,
            String notificationId, TrackerParams trackerParams) {
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        this.notificationId = notificationId;
        // Copied here, so the time stamp sent is the one the parameters held when the action was
        // built, not when it runs.
        this.deviceId = trackerParams.getDeviceId();
        this.timeStamp = trackerParams.getTimeStamp();
        this.uri = trackerParams.getExactTargetUri();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        // Arguments follow the data manager's order, with device id and time stamp before the
        // notification id, unlike the constructor's order.
        return getDataManager().trackETNotificationClick(databaseKey, accessToken, deviceId,
                timeStamp, notificationId, uri, callback);
    }
}
