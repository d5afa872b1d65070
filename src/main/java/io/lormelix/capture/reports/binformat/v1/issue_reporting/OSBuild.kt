/*
 * Reads and writes an OS build record as a FlatBuffers table with four optional string fields.
 * Readers call getRootAsOSBuild on a buffer to position an OSBuild view at the root table. Each
 * getter then looks up its field through the table's vtable and returns null when the field is
 * absent. Writers must create the strings in the builder first, because only their offsets are
 * passed in. They then call createOSBuild, or startOSBuild, the add calls and endOSBuild, all
 * within one open table.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class OSBuild : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): OSBuild {
        __init(_i, _bb)
        return this
    }

    /**
     * The version string.
     */
    val version: String?
        get() {
            // __offset(4) reads vtable slot 0. A result of 0 means the field was never written, so
            // the getter returns null rather than an empty string.
            val `__p` = __offset(4)
            return if (`__p` != 0) __string(`__p` + bb_pos) else null
        }
    /**
     * Returns the stored UTF-8 bytes without decoding them. The 4 is the vtable position and the 1
     * is the element size in bytes.
     */
    val versionAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun versionInByteBuffer(`_bb`: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(`_bb`, 4, 1)

    val brand: String?
        get() {
            val `__p` = __offset(6)
            return if (`__p` != 0) __string(`__p` + bb_pos) else null
        }
    val brandAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun brandInByteBuffer(`_bb`: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(`_bb`, 6, 1)

    val fingerprint: String?
        get() {
            val `__p` = __offset(8)
            return if (`__p` != 0) __string(`__p` + bb_pos) else null
        }
    val fingerprintAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(8, 1)

    fun fingerprintInByteBuffer(`_bb`: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(`_bb`, 8, 1)

    val kernOsversion: String?
        get() {
            val `__p` = __offset(10)
            return if (`__p` != 0) __string(`__p` + bb_pos) else null
        }
    val kernOsversionAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun kernOsversionInByteBuffer(`_bb`: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(`_bb`, 10, 1)

    companion object {

        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()

        fun getRootAsOSBuild(_bb: ByteBuffer): OSBuild = getRootAsOSBuild(_bb, OSBuild())

        fun getRootAsOSBuild(_bb: ByteBuffer, obj: OSBuild): OSBuild {
            _bb.order(ByteOrder.LITTLE_ENDIAN);
            // The four bytes at the buffer's position hold the root table's offset relative to
            // that position. For example, position 0 with a stored 12 places the table at byte 12.
            // Setting little-endian order changes the caller's buffer, because FlatBuffers data is
            // little-endian.
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createOSBuild(
            builder: FlatBufferBuilder,
            versionOffset: Int,
            brandOffset: Int,
            fingerprintOffset: Int,
            kernOsversionOffset: Int,
        ): Int {
            // The 4 is the number of field slots. An offset of 0 equals the default passed to
            // addOffset, so that field is skipped and reads back as null.
            builder.startTable(4)
            addKernOsversion(builder, kernOsversionOffset)
            addFingerprint(builder, fingerprintOffset)
            addBrand(builder, brandOffset)
            addVersion(builder, versionOffset)
            return endOSBuild(builder)
        }

        fun startOSBuild(builder: FlatBufferBuilder) = builder.startTable(4)

        // Slot n is read at vtable position 4 + 2n, so slot 0 here matches the __offset(4) used by
        // version.
        fun addVersion(
            builder: FlatBufferBuilder,
            version: Int,
        ) = builder.addOffset(0, version, 0)

        fun addBrand(
            builder: FlatBufferBuilder,
            brand: Int,
        ) = builder.addOffset(1, brand, 0)

        fun addFingerprint(
            builder: FlatBufferBuilder,
            fingerprint: Int,
        ) = builder.addOffset(2, fingerprint, 0)

        fun addKernOsversion(
            builder: FlatBufferBuilder,
            kernOsversion: Int,
        ) = builder.addOffset(3, kernOsversion, 0)

        fun endOSBuild(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
