package com.obrenor.app;

/**
 * A failed data operation (web service or local data). It may carry the error code of the
 * response, the HTTP status code and the service info code of the answering service.
 */
public class DataOperationException extends Exception {

    private String errorCode;
    private String serviceInfoCode;
    private int statusCode;
    private boolean retryable;

    public DataOperationException(String message) {
        super(message);
    }

    public DataOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataOperationException(Throwable cause) {
        super(cause);
    }

    public DataOperationException(int statusCode, String message, boolean retryable) {
        super(message);
        this.statusCode = statusCode;
        this.retryable = retryable;
        this.errorCode = Integer.toString(statusCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getServiceInfoCode() {
        return serviceInfoCode;
    }

    public void setServiceInfoCode(String serviceInfoCode) {
        this.serviceInfoCode = serviceInfoCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
