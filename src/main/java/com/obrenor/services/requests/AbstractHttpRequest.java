/*
 * Runs one HTTP exchange described by a subclass's getters and hooks. init must run before call,
 * since it fills path, queryString, headers and postData, which getUrl and call read; headers
 * stays null until then. call sends the headers and any body to getUrl, reads the whole answer,
 * and decodes a 2xx answer through the instance Parsers keeps for getParserClass. Other codes go
 * to handleError and call returns null. An exception reaches onFailure and is rethrown, and
 * onFinish comes last whenever a callback is set.
 */
package com.obrenor.services.requests;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.RequestMethod;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One web service call over HTTP. init() checks the parameters and builds the address, headers
 * and body; call() sends it, parses a successful answer with the parser class of the request
 * and hands it to the callback, and passes any other answer to handleError.
 */
public abstract class AbstractHttpRequest<T> implements Callable<T> {

    private static final Logger logger = LoggerFactory.getLogger(AbstractHttpRequest.class);
    /**
     * Milliseconds: up to 15 s to connect, and up to 30 s of waiting on each read of the answer
     * rather than on the whole transfer.
     */
    private static final int CONNECTION_TIMEOUT = 15000;
    private static final int SOCKET_TIMEOUT = 30000;

    /**
     * May be null; every use in call checks it, so a request can also run just for its return
     * value.
     */
    private final DataCallback<T> callback;
    private String path;
    private String queryString;
    private Map<String, String> headers;
    /**
     * Set only for POST and PUT; call writes a body only when it is non-null.
     */
    private String postData;

    public AbstractHttpRequest(DataCallback<T> callback) {
        this.callback = callback;
    }

    protected void init(Map<ParameterKey, Object> parameters) throws DataOperationException {
        validateParameters(parameters);
        // Example: host "api.example.com", base path "v2" and extensions "items/7" give
        // "api.example.com/v2/items/7"; a null or empty part adds neither text nor slash.
        StringBuilder builder = new StringBuilder();
        builder.append(getURIHost());
        String basePath = getURIPath();
        if (basePath != null && basePath.length() > 0) {
            builder.append('/').append(basePath);
        }
        String extensions = getURIPathExtensions(parameters);
        if (extensions != null && extensions.length() > 0) {
            builder.append('/').append(extensions);
        }
        path = builder.toString();
        queryString = getQueryString(parameters);
        headers = buildHeaderMap(parameters);
        if (RequestMethod.POST.equals(getMethod()) || RequestMethod.PUT.equals(getMethod())) {
            postData = buildPostData(parameters);
        }
    }

    protected abstract String getURIScheme();

    protected abstract String getURIHost();

    protected abstract String getURIPath();

    protected abstract RequestMethod getMethod();

    protected abstract Class<? extends DataParser> getParserClass();

    protected abstract void validateParameters(Map<ParameterKey, Object> parameters) throws DataOperationException;

    /**
     * Fails with the first of the required keys that has no value.
     */
    protected void validateParameters(Map<ParameterKey, Object> parameters, ParameterKey[] required) throws DataOperationException {
        // A null map fails on the first required key, and a key mapped to null counts as missing;
        // with required {A, B} and only B set, the error names A.
        for (ParameterKey key : required) {
            if (parameters == null || parameters.get(key) == null) {
                throw new DataOperationException("missing parameter " + key);
            }
        }
    }

    protected String getURIPathExtensions(Map<ParameterKey, Object> parameters) {
        return "";
    }

    protected String getQueryString(Map<ParameterKey, Object> parameters) {
        return "";
    }

    protected Map<String, String> buildHeaderMap(Map<ParameterKey, Object> parameters) throws DataOperationException {
        return new java.util.HashMap<String, String>();
    }

    protected String buildPostData(Map<ParameterKey, Object> parameters) throws DataOperationException {
        return null;
    }

    /**
     * Receives the raw answer of a non-2xx code. If it returns normally, call returns null without
     * onSuccess, and anything it throws goes through onFailure.
     */
    protected abstract void handleError(String contentType, byte[] response, int responseCode, String path, String queryString) throws ParseException, DataOperationException;

    protected void logResponse(byte[] response, int responseCode, String path, String queryString) {
        logger.debug("response {} for {}?{}: {} bytes", responseCode, path, queryString, response == null ? 0 : response.length);
    }

    public String getUrl() {
        String url = getURIScheme() + "://" + path;
        if (queryString != null && queryString.length() > 0) {
            url += "?" + queryString;
        }
        return url;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T call() throws Exception {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setReadTimeout(SOCKET_TIMEOUT);
            connection.setRequestMethod(getMethod().name());
            // Headers must be set before getOutputStream or getResponseCode connect, since request
            // properties cannot change once connected.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (postData != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(postData.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            int responseCode = connection.getResponseCode();
            // getInputStream throws for codes of 400 and up, so their body comes from
            // getErrorStream, which may be null when there is none; readAll turns that into an
            // empty array.
            InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] response = readAll(in);
            connection.disconnect();
            // Only 2xx counts as success: a 304 and a 500 both go to handleError, with the content
            // type and the bytes read.
            if (responseCode < 200 || responseCode >= 300) {
                handleError(connection.getContentType(), response, responseCode, path, queryString);
                return null;
            }
            DataParser parser = Parsers.getDataParser(getParserClass());
            // Decoded as UTF-8 whatever charset the answer declares. The cast to T is unchecked
            // under erasure, so a parser of the wrong type fails only where the caller uses the
            // result.
            T result = (T) parser.parse(new String(response, "UTF-8"));
            if (callback != null) {
                callback.onSuccess(result);
            }
            return result;
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            throw e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Returns an empty array for a null stream; otherwise copies 4096-byte chunks until read
     * returns -1, and closes the stream even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in == null) {
            return buffer.toByteArray();
        }
        byte[] chunk = new byte[4096];
        int read;
        try {
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
        } finally {
            in.close();
        }
        return buffer.toByteArray();
    }
}
