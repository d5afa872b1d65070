package com.solvolia.nudetect;

/**
 * An error of the SDK, with its status and the exception that caused it, if any.
 */
public class NuDetectException extends Exception {

    public enum NuDetectStatus {
        /** No session id was set before the payload was requested. */
        MISSING_ID,
        /** The server's acknowledgement of the initialisation could not be read. */
        ACK_FAILED,
        /** The server did not acknowledge the initialisation in time. */
        ACK_TIMEOUT
    }

    private final NuDetectStatus status;

    public NuDetectException(NuDetectStatus status, Throwable cause) {
        super(status.name(), cause);
        this.status = status;
    }

    public NuDetectStatus getStatus() {
        return status;
    }
}
