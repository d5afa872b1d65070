/*
 * Shared base for HTTPS requests to a remote data-events service. It fixes the scheme and a
 * default host, builds the JSON headers and turns error responses into DataOperationException.
 * Subclasses supply the method, path extension, parameter check, body and parser. The constructor
 * hands the callback to the base HTTP request before passing the parameter map to init.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;
import com.obrenor.services.requests.AbstractHttpRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractETRequest<T> extends AbstractHttpRequest<T> {
    public AbstractETRequest(Map<ParameterKey, Object> parameters, DataCallback<T> callback) throws DataOperationException {
        super(callback);
        init(parameters);
    }

    @Override
    protected String getURIScheme() {
        return "https";
    }

    @Override
    protected String getURIHost() {
        return "www.exacttargetapis.com/hub/v1/dataevents";
    }

    @Override
    protected String getURIPath() {
        return "";
    }

    protected String getMinorVersion() {
        return "0";
    }

    @Override
    protected Map<String, String> buildHeaderMap(Map<ParameterKey, Object> parameters) throws
            DataOperationException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json, image/png");
        // Accept is always sent, while Content-Type is added only for POST and PUT, the methods
        // that send a body; any other method gets Accept alone.
        if (RequestMethod.POST.equals(getMethod()) || RequestMethod.PUT.equals(getMethod())) {
            headers.put("Content-Type", "application/json");
        }
        return headers;
    }

    @Override
    protected void handleError(String contentType, byte[] response, int responseCode, String path, String
            queryString) throws ParseException, DataOperationException {
        // Content types are compared exactly, so a null type, a different case or spacing takes
        // the plain branch. A JSON error is logged, parsed by ETErrorParser, and the parsed result
        // is thrown as a DataOperationException.
        if ("application/json".equals(contentType) || "application/json;charset=UTF-8".equals(contentType)) {
            DataParser errorParser = Parsers.getDataParser(ETErrorParser.class);
            logResponse(response, responseCode, path, queryString);
            throw (DataOperationException) errorParser.parse(new String(response));
        } else {
            // Any other error carries the status code and raw body, for example status code:500,
            // body: followed by the response text.
            throw new DataOperationException(responseCode, "status code:" + Integer.toString(responseCode) + ", body:"
                    + new String(response), false);
        }
    }
}
