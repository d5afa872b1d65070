/*
 * Moshi adapter that converts MFATokenResponse to and from JSON, where the only field is a
 * required string. fromJson scans the object for "clientToken", skips unknown keys and throws if
 * the value is null or absent. toJson writes that one field and rejects a null response object.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MFATokenRepository_MFATokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MFATokenRepository.MFATokenResponse>() {
  /**
   * Index 0 from selectName refers to "clientToken"; -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientToken")

  override fun toString(): String = "GeneratedJsonAdapter(MFATokenRepository.MFATokenResponse)"

  override fun fromJson(reader: JsonReader): MFATokenRepository.MFATokenResponse {
    var clientToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once; if the key appears twice, the last value wins.
        0 -> clientToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientToken",
            "clientToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected after the whole object is read.
    return MFATokenRepository.MFATokenResponse(
        clientToken = clientToken ?: throw Util.missingProperty("clientToken", "clientToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MFATokenRepository.MFATokenResponse?) {
    // Nullable values need the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientToken")
    stringAdapter.toJson(writer, value_.clientToken)
    writer.endObject()
  }
}
