/*
 * Defines a proto3 message with two unsigned 32-bit fields, and gives it an immutable value class,
 * a mutable Builder and a companion ProtoAdapter for reading and writing it. The adapter's encode,
 * encodedSize and decode share one set of rules. A field equal to zero is never written, so a zero
 * is read back as the default. Tags the adapter does not know are kept as raw unknownFields and
 * written out again on encode.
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

// Source file: RetPayload.proto
class PBTotp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val eventTotp: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val timestamp: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBTotp, PBTotp.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the current values and unknown bytes into a fresh Builder, so the builder can change
   * them without touching this immutable instance.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.eventTotp = eventTotp
    builder.timestamp = timestamp
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBTotp) return false
    if (unknownFields != other.unknownFields) return false
    if (eventTotp != other.eventTotp) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means "not computed yet". A message whose real
    // hash is 0 is therefore recomputed on every call, but the result stays the same.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + eventTotp.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """eventTotp=$eventTotp"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "PBTotp{", separator = ", ", postfix = "}")
  }

  /**
   * Named arguments default to the current values, so copy(timestamp = 5) changes only that field
   * and keeps eventTotp and the unknown bytes.
   */
  fun copy(
    eventTotp: Int = this.eventTotp,
    timestamp: Int = this.timestamp,
    unknownFields: ByteString = this.unknownFields,
  ): PBTotp = PBTotp(eventTotp, timestamp, unknownFields)

  class Builder : Message.Builder<PBTotp, Builder>() {
    @JvmField
    var eventTotp: Int = 0

    @JvmField
    var timestamp: Int = 0

    fun eventTotp(eventTotp: Int): Builder {
      this.eventTotp = eventTotp
      return this
    }

    fun timestamp(timestamp: Int): Builder {
      this.timestamp = timestamp
      return this
    }

    override fun build(): PBTotp = PBTotp(
      eventTotp = eventTotp,
      timestamp = timestamp,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBTotp> = object : ProtoAdapter<PBTotp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PBTotp::class, 
      "type.googleapis.com/PBTotp", 
      Syntax.PROTO_3, 
      null, 
      "RetPayload.proto"
    ) {
      // Must skip exactly the fields that encode skips, otherwise the length prefix of an
      // enclosing message would not match the written bytes. For example, eventTotp=0 with
      // timestamp=5 counts only tag 2.
      override fun encodedSize(value: PBTotp): Int {
        var size = value.unknownFields.size
        if (value.eventTotp != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.eventTotp)
        if (value.timestamp != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PBTotp) {
        if (value.eventTotp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.eventTotp)
        if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order.
      // The result is the same byte layout as the forward encode: tag 1, then tag 2, then the
      // unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: PBTotp) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timestamp)
        if (value.eventTotp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.eventTotp)
      }

      override fun decode(reader: ProtoReader): PBTotp {
        var eventTotp = 0
        var timestamp = 0
        // forEachTag returns the bytes of every tag passed to readUnknownField, which keeps fields
        // this class does not declare.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 values are held in a signed Kotlin Int, so a wire value above 2147483647
            // reads as a negative number.
            1 -> eventTotp = ProtoAdapter.UINT32.decode(reader)
            2 -> timestamp = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PBTotp(
          eventTotp = eventTotp,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Zeroes both fields and drops the unknown bytes, so a redacted copy encodes to an empty
      // message.
      override fun redact(value: PBTotp): PBTotp = value.copy(
        eventTotp = 0,
        timestamp = 0,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda against a new Builder and then builds it, for example build { eventTotp = 7
     * }.
     */
    inline fun build(body: Builder.() -> Unit): PBTotp = Builder().apply(body).build()
  }
}
