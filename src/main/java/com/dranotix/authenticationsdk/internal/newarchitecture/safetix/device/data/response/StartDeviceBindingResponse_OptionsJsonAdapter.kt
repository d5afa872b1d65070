/*
 * Reads and writes StartDeviceBindingResponse.Options as a JSON object with the keys challenge,
 * attestationFormats and pubKeyCredParams, all required and non-null. A name table maps each key
 * to an index from 0 to 2, and the read loop uses that index to pick the matching adapter obtained
 * from Moshi. Values collect in nullable locals, so keys may arrive in any order. The Options
 * object is built only after endObject, and that is where missing keys are reported.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartDeviceBindingResponse_OptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingResponse.Options>() {

    /**
     * The position of each name here is the index the when branches in fromJson test, so
     * reordering this list breaks the dispatch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("challenge", "attestationFormats", "pubKeyCredParams")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "challenge")

    /**
     * Each AttestationFormat element is converted by whatever adapter Moshi is configured with for
     * that type.
     */
    private val listOfAttestationFormatAdapter:
        JsonAdapter<List<AttestationFormat>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AttestationFormat::class.java),
            emptySet(), "attestationFormats"
        )

    private val listOfPublicKeyCredentialParametersAdapter:
        JsonAdapter<List<PublicKeyCredentialParameters>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, PublicKeyCredentialParameters::class.java
            ),
            emptySet(), "pubKeyCredParams"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(StartDeviceBindingResponse.Options)"

    override fun fromJson(reader: JsonReader): StartDeviceBindingResponse.Options {
        var challenge: String? = null
        var attestationFormats: List<AttestationFormat>? = null
        var pubKeyCredParams: List<PublicKeyCredentialParameters>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here, while a key that is absent fails
                // later as missingProperty.
                0 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "challenge", "challenge", reader
                )
                1 -> attestationFormats = listOfAttestationFormatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "attestationFormats", "attestationFormats", reader
                    )
                2 -> pubKeyCredParams = listOfPublicKeyCredentialParametersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pubKeyCredParams", "pubKeyCredParams", reader
                    )
                -1 -> {
                    // Keys not in the table are skipped together with their whole value, whether
                    // it is nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"challenge":"x","attestationFormats":[]} reads without error but throws
        // missingProperty for pubKeyCredParams here. Empty lists are accepted.
        return StartDeviceBindingResponse.Options(
            challenge = challenge
                ?: throw Util.missingProperty("challenge", "challenge", reader),
            attestationFormats = attestationFormats
                ?: throw Util.missingProperty(
                    "attestationFormats", "attestationFormats", reader
                ),
            pubKeyCredParams = pubKeyCredParams
                ?: throw Util.missingProperty("pubKeyCredParams", "pubKeyCredParams", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingResponse.Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("challenge")
        stringAdapter.toJson(writer, value_.challenge)
        writer.name("attestationFormats")
        listOfAttestationFormatAdapter.toJson(writer, value_.attestationFormats)
        writer.name("pubKeyCredParams")
        listOfPublicKeyCredentialParametersAdapter.toJson(writer, value_.pubKeyCredParams)
        writer.endObject()
    }
}
