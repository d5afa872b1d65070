/*
 * Encodes a list the normal way but decodes it leniently. Each JSON array element is decoded on
 * its own, and any element whose decoding throws SerializationException is logged and skipped, so
 * one bad entry does not lose the rest of the list.
 */
package com.dranotix.mobile.android.library.ui.favorites.db.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

open class SafeListSerializer<E : Any>(private val elementSerializer: KSerializer<E>) :
    KSerializer<List<E>> {

    private val listSerializer: KSerializer<List<E>> = ListSerializer(elementSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<E>) {
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<E> {
        // This cast throws for any decoder that is not JSON, so the serializer works only with a
        // Json format.
        val jsonInput = decoder as JsonDecoder
        // If the element is not an array, jsonArray throws, and this is outside the per-element
        // catch.
        val jsonArray = jsonInput.decodeJsonElement().jsonArray
        return jsonArray.mapNotNull {
            try {
                jsonInput.json.decodeFromJsonElement(elementSerializer, it)
            } catch (ex: SerializationException) {
                ex.printStackTrace()
                null // skip the unknown format
            }
        }
    }
}
