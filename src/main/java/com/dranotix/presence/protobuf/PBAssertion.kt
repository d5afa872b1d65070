/*
 * Defines a proto3 message with four byte-string fields (format, signature, authData and
 * clientDataJsonHash) on the Wire runtime. The companion ADAPTER does the binary conversion.
 * encode writes each non-empty field under its tag. decode reads tags in any order and keeps
 * unrecognised ones as unknownFields, and encode writes those bytes back so they survive a round
 * trip. Because the fields are immutable, Builder and copy produce changed instances.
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
 * Every field defaults to the empty byte string. With OMIT_IDENTITY an empty field is not written,
 * so an empty value and a missing one decode to the same result.
 */
class PBAssertion(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val format: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val signature: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val authData: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val clientDataJsonHash: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PBAssertion, PBAssertion.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field plus unknownFields into a new Builder, so calling build() on it gives a
   * message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.format = format
    builder.signature = signature
    builder.authData = authData
    builder.clientDataJsonHash = clientDataJsonHash
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBAssertion) return false
    // Unknown fields are part of equality, so two messages with the same known fields but
    // different extra tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (format != other.format) return false
    if (signature != other.signature) return false
    if (authData != other.authData) return false
    if (clientDataJsonHash != other.clientDataJsonHash) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A cached value of 0 means unset. If the computed hash is itself 0, it is recomputed on every
    // call and gives the same result each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + format.hashCode()
      result = result * 37 + signature.hashCode()
      result = result * 37 + authData.hashCode()
      result = result * 37 + clientDataJsonHash.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * unknownFields are left out of the text, and each field uses ByteString's own string form.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """format=$format"""
    result += """signature=$signature"""
    result += """authData=$authData"""
    result += """clientDataJsonHash=$clientDataJsonHash"""
    return result.joinToString(prefix = "PBAssertion{", separator = ", ", postfix = "}")
  }

  fun copy(
    format: ByteString = this.format,
    signature: ByteString = this.signature,
    authData: ByteString = this.authData,
    clientDataJsonHash: ByteString = this.clientDataJsonHash,
    unknownFields: ByteString = this.unknownFields
  ): PBAssertion =
    PBAssertion(format, signature, authData, clientDataJsonHash, unknownFields)

  /**
   * Mutable counterpart used by newBuilder and the companion build helper. Its setters return this
   * for chaining, and build() attaches any unknown fields gathered on the builder.
   */
  class Builder : Message.Builder<PBAssertion, Builder>() {
    @JvmField
    var format: ByteString = ByteString.EMPTY

    @JvmField
    var signature: ByteString = ByteString.EMPTY

    @JvmField
    var authData: ByteString = ByteString.EMPTY

    @JvmField
    var clientDataJsonHash: ByteString = ByteString.EMPTY

    fun format(format: ByteString): Builder {
      this.format = format
      return this
    }

    fun signature(signature: ByteString): Builder {
      this.signature = signature
      return this
    }

    fun authData(authData: ByteString): Builder {
      this.authData = authData
      return this
    }

    fun clientDataJsonHash(clientDataJsonHash: ByteString): Builder {
      this.clientDataJsonHash = clientDataJsonHash
      return this
    }

    public override fun build(): PBAssertion = PBAssertion(
      format = format,
      signature = signature,
      authData = authData,
      clientDataJsonHash = clientDataJsonHash,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0

    /**
     * Uses length-delimited encoding when nested. The type URL, proto3 syntax and source file name
     * are passed to ProtoAdapter as metadata.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PBAssertion> = object : ProtoAdapter<PBAssertion>(
      FieldEncoding.LENGTH_DELIMITED, 
      PBAssertion::class, 
      "type.googleapis.com/PBAssertion", 
      Syntax.PROTO_3, 
      null, 
      "RetPayload.proto"
    ) {
      // Must match encode byte for byte. Each non-empty field adds its tag, a length prefix and
      // its bytes, so a 3-byte format adds 1 + 1 + 3 = 5. unknownFields add their raw size.
      public override fun encodedSize(`value`: PBAssertion): Int {
        var size = value.unknownFields.size
        if (value.format != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(1, value.format)
        if (value.signature != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(2,
            value.signature)
        if (value.authData != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(3,
            value.authData)
        if (value.clientDataJsonHash != ByteString.EMPTY)
            size += BYTES.encodedSizeWithTag(4, value.clientDataJsonHash)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PBAssertion): Unit {
        // Fields are written in tag order 1 to 4, followed by the preserved unknown bytes.
        if (value.format != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.format)
        if (value.signature != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.signature)
        if (value.authData != ByteString.EMPTY) BYTES.encodeWithTag(writer, 3, value.authData)
        if (value.clientDataJsonHash != ByteString.EMPTY) BYTES.encodeWithTag(writer,
            4, value.clientDataJsonHash)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end backwards, so these steps run in the
      // opposite order to produce the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PBAssertion): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.clientDataJsonHash != ByteString.EMPTY) BYTES.encodeWithTag(writer,
            4, value.clientDataJsonHash)
        if (value.authData != ByteString.EMPTY) BYTES.encodeWithTag(writer, 3, value.authData)
        if (value.signature != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.signature)
        if (value.format != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.format)
      }

      public override fun decode(reader: ProtoReader): PBAssertion {
        var format: ByteString = ByteString.EMPTY
        var signature: ByteString = ByteString.EMPTY
        var authData: ByteString = ByteString.EMPTY
        var clientDataJsonHash: ByteString = ByteString.EMPTY
        // forEachTag loops to the end of the message and returns the bytes captured by
        // readUnknownField. If a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> format = BYTES.decode(reader)
            2 -> signature = BYTES.decode(reader)
            3 -> authData = BYTES.decode(reader)
            4 -> clientDataJsonHash = BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PBAssertion(
          format = format,
          signature = signature,
          authData = authData,
          clientDataJsonHash = clientDataJsonHash,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown fields; all four byte fields, including signature, are kept.
      public override fun redact(`value`: PBAssertion): PBAssertion =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    /**
     * Runs the block on a new Builder and then builds it, as in PBAssertion.build { format = f }.
     */
    inline fun build(block: Builder.() -> Unit): PBAssertion = Builder().apply(block).build()
  }
}
