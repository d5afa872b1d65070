package com.obrenor.services.parsers;

/**
 * A response or a value that could not be parsed.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
