/*
 * Fixed 24-byte FlatBuffers struct of three unsigned 64-bit memory figures: total at byte 0, free
 * at 8, used at 16. createMemory aligns to 8, then writes used, free, total because the builder
 * fills backwards; it writes inline, so it belongs inside the enclosing table's build.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class Memory : Struct() {

    val total : ULong
        get() = bb.getLong(bb_pos + 0).toULong()
    val free : ULong
        get() = bb.getLong(bb_pos + 8).toULong()
    val used : ULong
        get() = bb.getLong(bb_pos + 16).toULong()
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer): Memory {
        __init(_i, _bb)
        return this
    }
    companion object {
        fun createMemory(builder: FlatBufferBuilder, total: ULong, free: ULong, used: ULong) : Int {
            builder.prep(8, 24)
            builder.putLong(used.toLong())
            builder.putLong(free.toLong())
            builder.putLong(total.toLong())
            return builder.offset()
        }
    }
}
