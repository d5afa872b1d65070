/*
 * Data action that asks the DataManager for a marketing cloud access token, using the client id
 * and key given at construction. The result is delivered through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;

/**
 * Fetches an access token for the marketing cloud with the client id and secret.
 */
public class ETAuthTokenAction extends TmAppDataAction<ETAuthTokenResponse> {
    private final String clientId;
    private final String clientSecretKey;

    public ETAuthTokenAction(String clientId, String clientSecretKey) {
        this.clientId = clientId;
        this.clientSecretKey = clientSecretKey;
    }

    @Override
    protected PendingResult<ETAuthTokenResponse> doRequest() throws DataOperationException {
        // The same stored values are sent on every run of this action.
        return getDataManager().getETAuthToken(clientId, clientSecretKey, callback);
    }
}
