package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Why a request failed: either an exception on the way (no connection, unreadable response), or
 * an error answer from the server, with its HTTP code, URL and body.
 */
public class NetworkFailure extends Exception {

    private final boolean serverError;
    private String url;
    private int httpCode;
    private String serverMessage;

    public NetworkFailure(Throwable cause) {
        super(cause);
        this.serverError = false;
    }

    /**
     * @param serverError True when the server answered with an error.
     * @param errorBody   The error body of the answer; it is read here and closed.
     */
    public NetworkFailure(boolean serverError, ResponseBody errorBody) {
        super();
        this.serverError = serverError;
        if (errorBody != null) {
            try {
                serverMessage = errorBody.string();
            } catch (IOException e) {
                serverMessage = null;
            } finally {
                errorBody.close();
            }
        }
    }

    public boolean isServerError() {
        return serverError;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    @Override
    public String getMessage() {
        if (serverMessage != null) {
            return serverMessage;
        }
        return super.getMessage();
    }
}
