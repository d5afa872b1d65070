/*
 * POSTs one device's subscription row to the rowset path of a database key, with the access token
 * in the query string. Values come from the parameter map and are escaped by jsonEscape. They are
 * then placed in a one-element JSON array of keys and values, and replies go to ETTrackParser.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;

import java.util.Map;

public class ETSubscribeInboxRequest extends AbstractETRequest<ETTrackParser> {

    public ETSubscribeInboxRequest(Map parameters, DataCallback<ETTrackParser> callback) throws
            DataOperationException {
        super(parameters, callback);
    }

    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    @Override
    protected String getURIPathExtensions(Map parameters) {
        // With database key K the extension is key:K/rowset; a missing key gives key:null/rowset.
        return "key:" + parameters.get(ParameterKey.ET_DATABASE_KEY) + "/rowset";
    }

    @Override
    protected String getQueryString(Map parameters) {
        String path = "";
        // The token is appended as given, giving access_token=T for token T, or access_token=null
        // when it is absent.
        path += "access_token=" + parameters.get(ParameterKey.ET_ACCESS_TOKEN);
        return path;
    }

    @Override
    protected void validateParameters(Map parameters) throws DataOperationException {
        // no required parameters are checked for this request
    }

    @Override
    protected String buildPostData(Map parameters) throws DataOperationException {
        StringBuilder sb = new StringBuilder();
        // device_id and subscriber_key form the row's keys, and the other six fields go under
        // values. Since validateParameters checks nothing, any missing parameter is written as the
        // text null.
        sb.append("[{\"keys\":{\"device_id\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.DEVICE_ID))).append("\",\"subscriber_key\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.SUBSCRIBER_KEY))).append("\"},\"values\":{\"idfa\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.IDFA))).append("\",\"idfv\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.IDFV))).append("\",\"tm_user\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.TM_USER))).append("\",\"device_name\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.DEVICE_NAME))).append("\",\"safe_sfmc_id\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.SAFE_SFMC_ID))).append("\",\"note\":\"");
        sb.append(jsonEscape(parameters.get(ParameterKey.NOTE))).append("\"}}]");

        return sb.toString();
    }

    private static String jsonEscape(Object value) {
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    protected Class getParserClass() {
        return ETTrackParser.class;
    }
}
