/*
 * Defines a proto3 message with a bytes field and two optional nested messages, plus the Wire
 * adapter that measures, writes, reads and redacts it. Callers create instances through the
 * constructor, copy, the Builder or the build DSL. The adapter turns them into wire bytes and
 * back, and hands the nested fields to the PBDeviceKeyBinding and PBTotp adapters. A field at its
 * default value (empty bytes or null) is left out of the encoding. Tags the decoder does not
 * recognise are kept as unknownFields, so decoding and then re-encoding writes them back out.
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

/**
 * Immutable value: the three tagged fields and unknownFields are fixed at construction, so a
 * changed message has to be made through copy or newBuilder.
 */
class PBMetadata(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val retFormat: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 2,
        adapter = "com.dranotix.presence.protobuf.PBDeviceKeyBinding#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val deviceKeyBinding: PBDeviceKeyBinding? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.dranotix.presence.protobuf.PBTotp#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val totp: PBTotp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBMetadata, PBMetadata.Builder>(ADAPTER, unknownFields) {
    /**
     * Seeds the Builder with every current field, unknown fields included, so calling build() on
     * an unchanged builder yields an equal message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.retFormat = retFormat
        builder.deviceKeyBinding = deviceKeyBinding
        builder.totp = totp
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBMetadata) return false
        // Unknown fields count toward equality, so two messages with matching known fields but
        // different extra tags in their decoded input are not equal.
        if (unknownFields != other.unknownFields) return false
        if (retFormat != other.retFormat) return false
        if (deviceKeyBinding != other.deviceKeyBinding) return false
        if (totp != other.totp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class, with 0 meaning not yet computed, so a message
        // whose hash really comes out as 0 is recomputed on every call. Each field is folded in as
        // result * 37 + field hash, and a null nested message counts as 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + retFormat.hashCode()
            result = result * 37 + (deviceKeyBinding?.hashCode() ?: 0)
            result = result * 37 + (totp?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // retFormat is always listed, even when empty, while the nested messages appear only when
        // set.
        result += "retFormat=${retFormat}"
        if (deviceKeyBinding != null) result += "deviceKeyBinding=$deviceKeyBinding"
        if (totp != null) result += "totp=$totp"
        return result.joinToString(prefix = "PBMetadata{", separator = ", ", postfix = "}")
    }

    fun copy(
        retFormat: ByteString = this.retFormat,
        deviceKeyBinding: PBDeviceKeyBinding? = this.deviceKeyBinding,
        totp: PBTotp? = this.totp,
        unknownFields: ByteString = this.unknownFields
    ): PBMetadata = PBMetadata(retFormat, deviceKeyBinding, totp, unknownFields)

    class Builder : Message.Builder<PBMetadata, Builder>() {
        @JvmField
        var retFormat: ByteString = ByteString.EMPTY

        @JvmField
        var deviceKeyBinding: PBDeviceKeyBinding? = null

        @JvmField
        var totp: PBTotp? = null

        fun retFormat(retFormat: ByteString): Builder {
            this.retFormat = retFormat
            return this
        }

        fun deviceKeyBinding(deviceKeyBinding: PBDeviceKeyBinding?): Builder {
            this.deviceKeyBinding = deviceKeyBinding
            return this
        }

        fun totp(totp: PBTotp?): Builder {
            this.totp = totp
            return this
        }

        // buildUnknownFields gathers whatever was added through addUnknownFields, such as the copy
        // made in newBuilder.
        override fun build(): PBMetadata = PBMetadata(
                retFormat,
                deviceKeyBinding,
                totp,
                buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PBMetadata> = object : ProtoAdapter<PBMetadata>(
            FieldEncoding.LENGTH_DELIMITED, 
            PBMetadata::class, 
            "type.googleapis.com/PBMetadata",
            Syntax.PROTO_3,
            null, 
            "RetPayload.proto"
        ) {
            // Must agree byte for byte with encode, so each field is counted only under the same
            // condition that encode writes it. For example, a 3-byte retFormat adds 5: one tag
            // byte (field 1, length-delimited), one length byte and the 3 data bytes.
            override fun encodedSize(value: PBMetadata): Int {
                var size = value.unknownFields.size
                if (value.retFormat != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.retFormat)
                if (value.deviceKeyBinding != null) size += PBDeviceKeyBinding.ADAPTER.encodedSizeWithTag(2, value.deviceKeyBinding)
                if (value.totp != null) size += PBTotp.ADAPTER.encodedSizeWithTag(3, value.totp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PBMetadata) {
                if (value.retFormat != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.retFormat)
                if (value.deviceKeyBinding != null) PBDeviceKeyBinding.ADAPTER.encodeWithTag(writer, 2, value.deviceKeyBinding)
                if (value.totp != null) PBTotp.ADAPTER.encodeWithTag(writer, 3, value.totp)
                // Unknown fields are appended after all known ones.
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so these steps run in the opposite
            // order of the forward encoder. The bytes still come out as tag 1, 2, 3 followed by
            // the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: PBMetadata) {
                writer.writeBytes(value.unknownFields)
                if (value.totp != null) PBTotp.ADAPTER.encodeWithTag(writer, 3, value.totp)
                if (value.deviceKeyBinding != null) PBDeviceKeyBinding.ADAPTER.encodeWithTag(writer, 2, value.deviceKeyBinding)
                if (value.retFormat != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.retFormat)
            }

            override fun decode(reader: ProtoReader): PBMetadata {
                var retFormat: ByteString = ByteString.EMPTY
                var deviceKeyBinding: PBDeviceKeyBinding? = null
                var totp: PBTotp? = null
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message. If a tag repeats, the later
                    // value replaces the earlier one, and this holds for the nested messages too.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> retFormat = ProtoAdapter.BYTES.decode(reader)
                        2 -> deviceKeyBinding = PBDeviceKeyBinding.ADAPTER.decode(reader)
                        3 -> totp = PBTotp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields closes the message opened by beginMessage with the
                // same token and returns the bytes of every tag that went through
                // readUnknownField.
                return PBMetadata(
                    retFormat,
                    deviceKeyBinding,
                    totp,
                    reader.endMessageAndGetUnknownFields(token)
                )
            }

            // retFormat is kept unchanged, each nested message goes through its own adapter's
            // redact, and unknown fields are dropped.
            override fun redact(value: PBMetadata): PBMetadata = value.copy(
                deviceKeyBinding = value.deviceKeyBinding?.let(PBDeviceKeyBinding.ADAPTER::redact),
                totp = value.totp?.let(PBTotp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Applies body to a fresh Builder, so build { totp = t } gives a message with only totp
         * set and the other fields at their defaults.
         */
        fun build(body: Builder.() -> Unit): PBMetadata = Builder().apply(body).build()
    }
}
