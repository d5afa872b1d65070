package com.dranotix.voltron.exception;

/**
 * Thrown when a request cannot be authenticated: the client certificate cannot be used, or the
 * service token cannot be read.
 */
public class AuthException extends RuntimeException {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
