/*
 * Gson adapter that reads JSON numbers as Double, treating null and blank text as 0.0, and writes
 * numbers straight through the JsonWriter.
 */
package com.dranotix.mobile.android.library.iccp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DblTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        // A JSON null is consumed before returning, so the reader moves on to the next token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0D;
        }
        String number;
        try {
            // nextString accepts both quoted strings and bare number tokens, so "12.5" and 12.5
            // both parse to 12.5.
            number = in.nextString();
            if(number.trim().length() == 0) {
                return 0D;
            }
            else {
                return Double.parseDouble(number);
            }
        } catch (NumberFormatException e) {
            // Text such as "abc" is rethrown as Gson's syntax error.
            throw new JsonSyntaxException(e);
        }
    }
}
