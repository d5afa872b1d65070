/*
 * Moshi adapter that reads a JSON object into a new BoundingBox by walking the token stream;
 * writing one is not supported and always throws. The keys read are market_id, city, and two
 * nested coordinate objects whose latitude and longitude fill the north-west and south-east
 * corners. Unknown keys at either level are skipped, and an absent key leaves its setter uncalled.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.BoundingBox;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.ToJson;

import java.io.IOException;

public class BoundingBoxJsonAdapter {

    @FromJson
    public BoundingBox fromJson(JsonReader reader) throws IOException {
        BoundingBox box = new BoundingBox();
        // The reader must sit at the start of an object, and beginObject throws on any other
        // token, including a JSON null.
        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "market_id":
                    box.setMarketId(reader.nextInt());
                    break;
                case "city":
                    box.setCity(reader.nextString());
                    break;
                case "northwestCoordinate":
                    // Each corner must itself be an object, and the matching endObject below keeps
                    // the outer loop in step.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        final String name = reader.nextName();

                        if ("latitude".equals(name)) {
                            box.setNorthWestLatitude(reader.nextDouble());
                        } else if ("longitude".equals(name)) {
                            box.setNorthWestLongitude(reader.nextDouble());
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "southeastCoordinate":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        final String name = reader.nextName();

                        if ("latitude".equals(name)) {
                            box.setSouthEastLatitude(reader.nextDouble());
                        } else if ("longitude".equals(name)) {
                            box.setSouthEastLongitude(reader.nextDouble());
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    // skipValue consumes a whole value, nested arrays and objects included, so the
                    // next nextName lands on a key.
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return box;
    }

    @ToJson
    public String toJson(BoundingBox box) {
        throw new UnsupportedOperationException("Serialization not needed");
    }
}
