/*
 * Gson adapter that reads JSON numbers as Integer, treating null and blank text as 0, and writes
 * numbers through the JsonWriter unchanged.
 */
package com.dranotix.mobile.android.library.iccp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntgrTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        String number;
        try {
            // nextString accepts quoted and bare numbers alike, so "42" and 42 both give 42.
            number = in.nextString();
            if(number.trim().length() == 0) {
                return 0;
            }
            else {
                // Integer.parseInt rejects decimals such as 12.5 and values past the int range
                // such as 3000000000.
                return Integer.parseInt(number);
            }
        } catch (NumberFormatException e) {
            // Those rejections surface as Gson's syntax error.
            throw new JsonSyntaxException(e);
        }
    }

}
