package com.obrenor.services;

/**
 * The HTTP method of a web service request.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE
}
