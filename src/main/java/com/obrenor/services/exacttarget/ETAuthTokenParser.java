/*
 * Builds an ETAuthTokenResponse from the JSON body; text that is not a JSON object becomes a
 * ParseException carrying the JSONException.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the access token and its lifetime from the answer of the auth token request.
 */
public class ETAuthTokenParser implements DataParser<ETAuthTokenResponse> {

    @Override
    public ETAuthTokenResponse parse(String data) throws ParseException {
        try {
            JSONObject json = new JSONObject(data);
            ETAuthTokenResponse response = new ETAuthTokenResponse();
            // A missing accessToken leaves the token null, and a missing or non-numeric expiresIn
            // gives 0.
            response.setAccessToken(json.optString("accessToken", null));
            response.setExpiresIn(json.optLong("expiresIn"));
            return response;
        } catch (JSONException e) {
            throw new ParseException("JSONException:" + e.getMessage(), e);
        }
    }
}
