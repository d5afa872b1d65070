package com.obrenor.services.parsers;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A parser that reads a response with Jackson's streaming parser. Subclasses walk the tokens;
 * this class opens the parser over the response bytes and closes it afterwards.
 */
public abstract class JacksonByteParser<T> implements DataParser<T> {

    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    public abstract T parse(JsonParser parser) throws ParseException;

    @Override
    public T parse(String data) throws ParseException {
        if (data == null) {
            return parse((JsonParser) null);
        }
        return parse(data.getBytes(StandardCharsets.UTF_8));
    }

    public T parse(byte[] data) throws ParseException {
        if (data == null) {
            return parse((JsonParser) null);
        }
        JsonParser parser = null;
        try {
            parser = JSON_FACTORY.createParser(data);
            return parse(parser);
        } catch (IOException e) {
            throw new ParseException("IOException:" + e.getMessage(), e);
        } finally {
            if (parser != null) {
                try {
                    parser.close();
                } catch (IOException ignored) {
                    // the result is already read
                }
            }
        }
    }
}
