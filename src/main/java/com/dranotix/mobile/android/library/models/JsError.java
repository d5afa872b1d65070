package com.dranotix.mobile.android.library.models;

/**
 * An error that a wallet web page reports to the app, read by Gson from its JSON description:
 * what failed (descriptor), the HTTP code, extra information and the severity.
 */
public class JsError {

    private String descriptor;
    private String httpCode;
    private String info;
    private String severity;

    public String getDescriptor() {
        return descriptor;
    }

    public String getHttpCode() {
        return httpCode;
    }

    public String getInfo() {
        return info;
    }

    public String getSeverity() {
        return severity;
    }
}
