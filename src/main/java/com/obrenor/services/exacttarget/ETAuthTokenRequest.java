/*
 * Requests an access token from the service's auth host by POSTing the client id and secret as a
 * JSON object. It reuses the shared headers and error handling of AbstractETRequest, and
 * ETAuthTokenParser turns the reply into an ETAuthTokenResponse.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ETAuthTokenRequest extends AbstractETRequest<ETAuthTokenResponse> {

    private static Logger logger = LoggerFactory.getLogger(ETAuthTokenRequest.class);

    public ETAuthTokenRequest(Map<ParameterKey, Object> parameters, DataCallback<ETAuthTokenResponse> callback) throws DataOperationException {
        super(parameters, callback);
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    @Override
    protected Class<ETAuthTokenParser> getParserClass() {
        return ETAuthTokenParser.class;
    }

    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // Both the client id and the secret must be present; the base class's check is given just
        // these two keys.
        validateParameters(parameters, new ParameterKey[]{
                ParameterKey.ET_CLIENT_ID,
                ParameterKey.ET_CLIENT_SECRET_KEY
        });

    }

    @Override
    protected String getURIHost() {
        // Replaces the data-events host so the request goes to the auth host with its version
        // segment, with requestToken as the path extension.
        return "auth.exacttargetapis.com/v1";
    }


    @Override
    protected String getURIPathExtensions(Map parameters) {
        return "requestToken";
    }

    /**
     * Builds a string to use as the body of the POST for the auth token request.
     *
     * @param parameters a map of the parameters used for building the post data
     * @return valid string for the body of the post
     */
    @Override
    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {
        StringBuilder sb = new StringBuilder();
        // Both values are inserted as they are; for id A and secret B the body is
        // {"clientId":"A","clientSecret":"B"}, and a missing value appears as null inside the
        // quotes.
        sb.append("{\"clientId\":\"" + parameters.get(ParameterKey.ET_CLIENT_ID) + "\"");
        sb.append(",");
        sb.append("\"clientSecret\":\"" + parameters.get(ParameterKey.ET_CLIENT_SECRET_KEY) + "\"");
        sb.append("}");
        // Only a fixed message is logged, not the body that holds the secret.
        logger.debug("requestToken ETAuthztokenRequest.buildPostData()");
        return sb.toString();
    }

}
