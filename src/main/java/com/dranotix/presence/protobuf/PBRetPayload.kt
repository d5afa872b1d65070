/*
 * Defines a proto3 message that pairs a bytes token with an optional PBMetadata, plus the Wire
 * adapter that measures, writes, reads and redacts it. All work on the metadata is handed to
 * PBMetadata.ADAPTER, so this message is the outer layer around the three metadata fields. An
 * empty token or a null metadata is left out of the bytes. Unrecognised tags survive a decode and
 * re-encode as unknownFields.
 */
package com.dranotix.presence.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class PBRetPayload(
     @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val secureToken: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 2,
        adapter = "com.dranotix.presence.protobuf.PBMetadata#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val metadata: PBMetadata? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBRetPayload, PBRetPayload.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.secureToken = secureToken
        builder.metadata = metadata
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBRetPayload) return false
        // Unknown fields are compared as well, so equality needs the same extra tags in addition
        // to the same token and metadata.
        if (unknownFields != other.unknownFields) return false
        if (secureToken != other.secureToken) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class, with 0 meaning not yet computed. The metadata's
        // own hash is folded in, or 0 when the metadata is absent.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + secureToken.hashCode()
            result = result * 37 + (metadata?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // secureToken is listed even when empty, while metadata appears only when present.
        result += "secureToken=${secureToken}"
        if (metadata != null) result += "metadata=$metadata"
        return result.joinToString(prefix = "PBRetPayload{", separator = ", ", postfix = "}")
    }

    /**
     * Any field not passed keeps its current value. The same PBMetadata instance is carried over
     * by reference, not rebuilt.
     */
    fun copy(
        secureToken: ByteString = this.secureToken,
        metadata: PBMetadata? = this.metadata,
        unknownFields: ByteString = this.unknownFields
    ): PBRetPayload = PBRetPayload(secureToken, metadata, unknownFields)



    class Builder : Message.Builder<PBRetPayload, Builder>() {
        @JvmField
        var secureToken: ByteString = ByteString.EMPTY

        @JvmField
        var metadata: PBMetadata? = null

        fun secureToken(secureToken: ByteString): Builder {
            this.secureToken = secureToken
            return this
        }

        fun metadata(metadata: PBMetadata?): Builder {
            this.metadata = metadata
            return this
        }

        // Unknown fields added to the builder, for instance by newBuilder, are carried into the
        // built message.
        override fun build(): PBRetPayload = PBRetPayload(
                secureToken,
                metadata,
                buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PBRetPayload> = object : ProtoAdapter<PBRetPayload>(
            FieldEncoding.LENGTH_DELIMITED, 
            PBRetPayload::class, 
            "type.googleapis.com/PBRetPayload",
            Syntax.PROTO_3,
            null, 
            "RetPayload.proto"
        ) {
            override fun encodedSize(value: PBRetPayload): Int {
                var size = value.unknownFields.size
                if (value.secureToken != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.secureToken)
                // The nested size counts the tag, a varint length prefix and the metadata's own
                // encodedSize. For example, a metadata holding only a 3-byte retFormat (5 bytes)
                // adds 1 + 1 + 5 = 7.
                if (value.metadata != null) size += PBMetadata.ADAPTER.encodedSizeWithTag(2, value.metadata)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PBRetPayload) {
                if (value.secureToken != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.secureToken)
                if (value.metadata != null) PBMetadata.ADAPTER.encodeWithTag(writer, 2, value.metadata)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer works back to front, so metadata is written before secureToken
            // here. The resulting bytes read tag 1, tag 2 and then the unknown fields, the same as
            // the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: PBRetPayload) {
                writer.writeBytes(value.unknownFields)
                if (value.metadata != null) PBMetadata.ADAPTER.encodeWithTag(writer, 2, value.metadata)
                if (value.secureToken != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.secureToken)
            }

            // Reads tags until nextTag returns -1. A repeated tag overwrites the earlier value,
            // and any other tag is saved through readUnknownField for the final unknownFields.
            override fun decode(reader: ProtoReader): PBRetPayload {
                var secureToken: ByteString = ByteString.EMPTY
                var metadata: PBMetadata? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> secureToken = ProtoAdapter.BYTES.decode(reader)
                        2 -> metadata = PBMetadata.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PBRetPayload(
                    secureToken,
                    metadata,
                    reader.endMessageAndGetUnknownFields(token)
                )
            }

            // secureToken is left unchanged and only the metadata goes through PBMetadata's
            // redact. Unknown fields are cleared.
            override fun redact(value: PBRetPayload): PBRetPayload = value.copy(
                metadata = value.metadata?.let(PBMetadata.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Works like PBMetadata.build: body runs on a fresh Builder, so build { secureToken = t }
         * leaves metadata null.
         */
        fun build(body: Builder.() -> Unit): PBRetPayload = Builder().apply(body).build()
    }
}
