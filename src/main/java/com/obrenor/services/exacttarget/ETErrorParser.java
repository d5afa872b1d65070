/*
 * Returns the exception built from the JSON body rather than throwing it; a body that is not a
 * JSON object becomes a ParseException instead.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataOperationException;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON error answer ({"message": ..., "errorcode": ...}) into a DataOperationException.
 */
public class ETErrorParser implements DataParser<DataOperationException> {

    @Override
    public DataOperationException parse(String data) throws ParseException {
        try {
            JSONObject json = new JSONObject(data);
            // A missing message gives an empty string, while a missing errorcode gives null.
            DataOperationException exception = new DataOperationException(json.optString("message"));
            exception.setErrorCode(json.optString("errorcode", null));
            return exception;
        } catch (JSONException e) {
            throw new ParseException("JSONException:" + e.getMessage(), e);
        }
    }
}
