/*
 * Converts between JSON and ApigeeService.VenueSuppressionRule with Moshi, using the JSON keys
 * ruleIdentifier, appName, appURL and venueIds. fromJson matches each key against a prebuilt
 * option table, skips unknown keys and requires ruleIdentifier, while the other three may be
 * absent or null. toJson writes the same four keys. The JSON names appURL and venueIds differ from
 * the property names appUrl and venueDiscoveryIds.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApigeeService_VenueSuppressionRuleJsonAdapter(moshi: Moshi) : JsonAdapter<ApigeeService.VenueSuppressionRule>() {

    /**
     * Order matters here: selectName returns the index of the matched key, and indexes 0 to 3 pick
     * the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ruleIdentifier", "appName", "appURL", "venueIds")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ruleIdentifier")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    private val nullableVenueIdsAdapter: JsonAdapter<ApigeeService.VenueIds?> =
        moshi.adapter(ApigeeService.VenueIds::class.java, emptySet(), "venueDiscoveryIds")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("ApigeeService.VenueSuppressionRule")
        append(')')
    }

    @Suppress("CyclomaticComplexMethod", "ComplexMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ApigeeService.VenueSuppressionRule {
        var ruleIdentifier: String? = null
        var appName: String? = null
        var appUrl: String? = null
        var venueDiscovery: ApigeeService.VenueIds? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null ruleIdentifier fails at this point, while a missing one fails
                // only after the whole object is read, at the missingProperty check.
                0 -> ruleIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ruleIdentifier",
                    "ruleIdentifier",
                    reader
                )
                // If a key repeats, each read overwrites the earlier value, so the last occurrence
                // wins.
                1 -> appName = nullableStringAdapter.fromJson(reader)
                2 -> appUrl = nullableStringAdapter.fromJson(reader)
                3 -> venueDiscovery = nullableVenueIdsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApigeeService.VenueSuppressionRule(
            ruleIdentifier = ruleIdentifier ?: throw Util.missingProperty(
                "ruleIdentifier",
                "ruleIdentifier",
                reader
            ),
            appName = appName,
            appUrl = appUrl,
            venueDiscoveryIds = venueDiscovery
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueSuppressionRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ruleIdentifier")
        stringAdapter.toJson(writer, value_.ruleIdentifier)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        // The value goes under the JSON key appURL, so the output reads back through the same
        // options table.
        writer.name("appURL")
        nullableStringAdapter.toJson(writer, value_.appUrl)
        writer.name("venueIds")
        nullableVenueIdsAdapter.toJson(writer, value_.venueDiscoveryIds)
        writer.endObject()
    }
}
