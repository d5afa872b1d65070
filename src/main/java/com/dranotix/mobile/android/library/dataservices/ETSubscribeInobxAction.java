/*
 * Data action that passes the database key, access token, subscriber key and device token stored
 * at construction to the DataManager's inbox subscription. It returns the pending result through
 * the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;

/**
 * Subscribes the device to the marketing cloud inbox under the subscriber key.
 */
public class ETSubscribeInobxAction extends TmAppDataAction<ETTrackParserResponse> {
    private final String databaseKey;
    private final String accessToken;
    private final String subscriberKey;
    private final String deviceToken;

    public ETSubscribeInobxAction(String databaseKey, String accessToken, String subscriberKey,
            String deviceToken) {
        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        this.subscriberKey = subscriberKey;
        this.deviceToken = deviceToken;
    }

    @Override
    protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
        // Passes the four stored values in constructor order; none is checked for null here.
        return getDataManager().subscribeInbox(databaseKey, accessToken, subscriberKey, deviceToken,
                callback);
    }
}
