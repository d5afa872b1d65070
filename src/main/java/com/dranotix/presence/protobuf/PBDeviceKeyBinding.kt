/*
 * Defines a proto3 message that carries an unsigned 32-bit timestamp, a device public key, a
 * signature over that key and an optional nested PBAssertion, all as immutable values. Instances
 * come from the constructor, from copy, from Builder or from the companion build block. ADAPTER
 * turns them into bytes and back. Fields holding their default value (zero, empty bytes or null)
 * are left off the wire. Tags the decoder does not recognise are kept in unknownFields and written
 * back on encode. The hash is computed once and then cached in the inherited hashCode field.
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
 * Each property mirrors a constructor parameter of the same name, and unknownFields holds raw
 * bytes from unrecognised tags so that they survive a decode and re-encode round trip.
 */
class PBDeviceKeyBinding(
    timestamp: Int = 0,
    devicePublicKey: ByteString = ByteString.EMPTY,
    devicePublicKeySignature: ByteString = ByteString.EMPTY,
    assertion: PBAssertion? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBDeviceKeyBinding, PBDeviceKeyBinding.Builder>(ADAPTER, unknownFields) {

    /**
     * Tag 1 is read and written as uint32 but stored in a signed Int, so wire values above
     * Int.MAX_VALUE appear here as negative numbers. OMIT_IDENTITY means a value of 0 is not
     * written.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val timestamp: Int = timestamp

    /**
     * Tag 2. An empty ByteString counts as absent and is not encoded.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val devicePublicKey: ByteString = devicePublicKey

    /**
     * Tag 3. As with tag 2, an empty value is skipped on encode and comes back empty on decode.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val devicePublicKeySignature: ByteString = devicePublicKeySignature

    /**
     * Tag 4 is encoded as a nested length-delimited message. Null means absent, and this is the
     * only field that redact passes on to another adapter.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.dranotix.presence.protobuf.PBAssertion#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    @JvmField
    val assertion: PBAssertion? = assertion

    @Suppress("OVERRIDE_BY_INLINE")
    override inline fun newBuilder(): Builder {
        // Copies every field and the unknown bytes, so calling build() on an unchanged builder
        // yields a message equal to this one.
        val builder = Builder()
        builder.timestamp = timestamp
        builder.devicePublicKey = devicePublicKey
        builder.devicePublicKeySignature = devicePublicKeySignature
        builder.assertion = assertion
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBDeviceKeyBinding) return false
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (timestamp != other.timestamp) return false
        if (devicePublicKey != other.devicePublicKey) return false
        if (devicePublicKeySignature != other.devicePublicKeySignature) return false
        if (assertion != other.assertion) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means the hash has not been computed yet. If the combined hash
        // really is 0, it is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order changes the result. For example, with prior result 1 and timestamp 5
            // this gives 1*37+5 = 42.
            result = result * 37 + timestamp.hashCode()
            result = result * 37 + devicePublicKey.hashCode()
            result = result * 37 + devicePublicKeySignature.hashCode()
            result = result * 37 + (assertion?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += ("timestamp=$timestamp")
        result += ("devicePublicKey=$devicePublicKey")
        result += ("devicePublicKeySignature=$devicePublicKeySignature")
        // Byte strings are printed through ByteString's own toString. The assertion appears only
        // when it is set, and unknown fields are never printed.
        if (assertion != null) result += ("assertion=$assertion")
        return result.joinToString(prefix = "PBDeviceKeyBinding{", separator = ", ", postfix = "}")
    }

    fun copy(
        timestamp: Int = this.timestamp,
        devicePublicKey: ByteString = this.devicePublicKey,
        devicePublicKeySignature: ByteString = this.devicePublicKeySignature,
        assertion: PBAssertion? = this.assertion,
        unknownFields: ByteString = this.unknownFields
    ): PBDeviceKeyBinding =
        PBDeviceKeyBinding(timestamp, devicePublicKey, devicePublicKeySignature, assertion, unknownFields)

    /**
     * A mutable staging object. Its fields start at the same defaults the decoder uses, so an
     * untouched builder builds the same message as an empty decode.
     */
    class Builder : Message.Builder<PBDeviceKeyBinding, Builder>() {
        @JvmField
        var timestamp: Int = 0

        @JvmField
        var devicePublicKey: ByteString = ByteString.EMPTY

        @JvmField
        var devicePublicKeySignature: ByteString = ByteString.EMPTY

        @JvmField
        var assertion: PBAssertion? = null

        /**
         * Sets [PBDeviceKeyBinding.timestamp].
         *
         * @see PBDeviceKeyBinding.timestamp
         */
        fun timestamp(timestamp: Int): Builder = apply {
            this.timestamp = timestamp
        }

        /**
         * Sets [PBDeviceKeyBinding.devicePublicKey].
         *
         * @see PBDeviceKeyBinding.devicePublicKey
         */
        fun devicePublicKey(devicePublicKey: ByteString): Builder = apply {
            this.devicePublicKey = devicePublicKey
        }

        /**
         * Sets [PBDeviceKeyBinding.devicePublicKeySignature].
         *
         * @see PBDeviceKeyBinding.devicePublicKeySignature
         */
        fun devicePublicKeySignature(devicePublicKeySignature: ByteString): Builder = apply {
            this.devicePublicKeySignature = devicePublicKeySignature
        }

        /**
         * Sets [PBDeviceKeyBinding.assertion].
         *
         * @see PBDeviceKeyBinding.assertion
         */
        fun assertion(assertion: PBAssertion?): Builder = apply {
            this.assertion = assertion
        }

        // buildUnknownFields supplies any bytes added through addUnknownFields, for example those
        // copied in by newBuilder.
        override fun build(): PBDeviceKeyBinding =
            PBDeviceKeyBinding(timestamp, devicePublicKey, devicePublicKeySignature, assertion, buildUnknownFields())
    }

    companion object {
        /**
         * Uses LENGTH_DELIMITED encoding so the message can be embedded as a field of another
         * message. The type URL and the .proto file name are passed as metadata.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PBDeviceKeyBinding> =
            object : ProtoAdapter<PBDeviceKeyBinding>(
                FieldEncoding.LENGTH_DELIMITED,
                PBDeviceKeyBinding::class,
                "type.googleapis.com/PBDeviceKeyBinding",
                Syntax.PROTO_3,
                null,
                "RetPayload.proto"
            ) {
                override fun encodedSize(value: PBDeviceKeyBinding): Int {
                    // The size starts at the unknown bytes and adds each field under the same
                    // conditions encode uses. For example, timestamp 5 adds 2 bytes (a tag byte
                    // and a one-byte varint), and a 32-byte key adds 34 bytes (a tag byte, a
                    // length byte and the data). Callers rely on this figure for length prefixes,
                    // so it must match what encode writes.
                    var size = value.unknownFields.size
                    if (value.timestamp != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(
                        1,
                        value.timestamp
                    )
                    if (value.devicePublicKey != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                        2,
                        value.devicePublicKey
                    )
                    if (value.devicePublicKeySignature != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(
                        3,
                        value.devicePublicKeySignature
                    )
                    if (value.assertion != null) size += PBAssertion.ADAPTER.encodedSizeWithTag(
                        4,
                        value.assertion
                    )
                    return size
                }

                override fun encode(writer: ProtoWriter, value: PBDeviceKeyBinding) {
                    if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(
                        writer,
                        1,
                        value.timestamp
                    )
                    if (value.devicePublicKey != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                        writer,
                        2,
                        value.devicePublicKey
                    )
                    if (value.devicePublicKeySignature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                        writer,
                        3,
                        value.devicePublicKeySignature
                    )
                    if (value.assertion != null) PBAssertion.ADAPTER.encodeWithTag(
                        writer,
                        4,
                        value.assertion
                    )
                    // Unknown fields are appended after all known fields, in the order they were
                    // captured.
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds its output from the end backwards. Writing unknown
                // fields first and then tags 4 down to 1 therefore produces the same byte order as
                // the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: PBDeviceKeyBinding) {
                    writer.writeBytes(value.unknownFields)
                    if (value.assertion != null) PBAssertion.ADAPTER.encodeWithTag(
                        writer,
                        4,
                        value.assertion
                    )
                    if (value.devicePublicKeySignature != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                        writer,
                        3,
                        value.devicePublicKeySignature
                    )
                    if (value.devicePublicKey != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(
                        writer,
                        2,
                        value.devicePublicKey
                    )
                    if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(
                        writer,
                        1,
                        value.timestamp
                    )
                }

                override fun decode(reader: ProtoReader): PBDeviceKeyBinding {
                    // These defaults give proto3 semantics: a tag missing from the input leaves
                    // the field at zero, empty or null.
                    var timestamp: Int = 0
                    var devicePublicKey: ByteString = ByteString.EMPTY
                    var devicePublicKeySignature: ByteString = ByteString.EMPTY
                    var assertion: PBAssertion? = null
                    val token = reader.beginMessage()
                    // nextTag returns -1 once the message ends. If a tag appears more than once,
                    // the last value read wins, and for tag 4 a later PBAssertion replaces the
                    // earlier one instead of merging with it.
                    while (true) when (val tag = reader.nextTag()) {
                        1 -> timestamp = ProtoAdapter.UINT32.decode(reader)
                        2 -> devicePublicKey = ProtoAdapter.BYTES.decode(reader)
                        3 -> devicePublicKeySignature = ProtoAdapter.BYTES.decode(reader)
                        4 -> assertion = PBAssertion.ADAPTER.decode(reader)
                        -1 -> break
                        else -> reader.readUnknownField(tag)
                    }
                    // Ends the nested read started by beginMessage. The token ties the two calls
                    // together and must be the one beginMessage returned.
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return PBDeviceKeyBinding(
                        timestamp,
                        devicePublicKey,
                        devicePublicKeySignature,
                        assertion,
                        unknownFields
                    )
                }

                // Scalar and byte fields are returned unchanged, the nested assertion is redacted
                // by its own adapter, and unknown fields are dropped because their contents cannot
                // be inspected.
                override fun redact(value: PBDeviceKeyBinding): PBDeviceKeyBinding = value.copy(
                    assertion = value.assertion?.let { PBAssertion.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY
                )
            }

        private const val serialVersionUID: Long = 0L

        /**
         * Builder DSL. For example, build { timestamp = 5 } returns a message with timestamp 5 and
         * every other field at its default.
         */
        fun build(body: Builder.() -> Unit): PBDeviceKeyBinding {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }
}
