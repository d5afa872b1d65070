package com.obrenor.services.parsers;

/**
 * Turns the text of a web service response into its result object.
 */
public interface DataParser<T> {

    T parse(String data) throws ParseException;
}
