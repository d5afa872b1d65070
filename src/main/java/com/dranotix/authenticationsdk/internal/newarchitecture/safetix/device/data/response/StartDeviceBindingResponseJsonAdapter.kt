/*
 * Converts StartDeviceBindingResponse to and from a JSON object with one required "options" key.
 * Both reading and writing hand that key's value to the adapter Moshi supplies for the Options
 * type, so the nested shape is handled there.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartDeviceBindingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingResponse>() {

    /**
     * selectName returns index 0 for "options" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("options")

    private val optionsAdapter: JsonAdapter<StartDeviceBindingResponse.Options> =
        moshi.adapter(StartDeviceBindingResponse.Options::class.java, emptySet(), "options")

    override fun toString(): String = "GeneratedJsonAdapter(StartDeviceBindingResponse)"

    override fun fromJson(reader: JsonReader): StartDeviceBindingResponse {
        var options_: StartDeviceBindingResponse.Options? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null fails here as unexpectedNull, not as a missing
                // property.
                0 -> options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "options_", "options", reader
                )
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object is consumed; a repeated key keeps its last
        // value.
        return StartDeviceBindingResponse(
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingResponse?) {
        // Passing null fails at once instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
