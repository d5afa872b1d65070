/*
 * Reads and writes a FlatBuffers table holding a duration in seconds and a usage percent.
 * getRootAsProcessorUsage positions a view at the root table. Absent fields read as 0. Writers use
 * createProcessorUsage, or the start, add and end calls, within one open table.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class ProcessorUsage : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ProcessorUsage {
        __init(_i, _bb)
        return this
    }

    val durationSeconds: ULong
        get() {
            val `o` = __offset(4)
            // The 8 bytes are read as a signed Long and reinterpreted as unsigned. Paired with
            // toLong in addDurationSeconds, values above Long.MAX_VALUE round-trip without loss.
            return (if (`o` != 0) bb.getLong(`o` + bb_pos) else 0L).toULong()
        }

    val usedPercent: UByte
        get() {
            val `o` = __offset(6)
            return if (`o` != 0) bb.get(`o` + bb_pos).toUByte() else 0u
        }

    companion object {

        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()

        fun getRootAsProcessorUsage(_bb: ByteBuffer): ProcessorUsage = getRootAsProcessorUsage(_bb, ProcessorUsage())

        fun getRootAsProcessorUsage(_bb: ByteBuffer, obj: ProcessorUsage): ProcessorUsage {
            _bb.order(ByteOrder.LITTLE_ENDIAN);
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createProcessorUsage(builder: FlatBufferBuilder, durationSeconds: ULong, usedPercent: UByte): Int {
            builder.startTable(2)
            // Passing 0 for either argument leaves that field unwritten, and it still reads back
            // as 0.
            addDurationSeconds(builder, durationSeconds)
            addUsedPercent(builder, usedPercent)
            return endProcessorUsage(builder)
        }

        fun startProcessorUsage(builder: FlatBufferBuilder) = builder.startTable(2)

        fun addDurationSeconds(builder: FlatBufferBuilder, durationSeconds: ULong) =
            builder.addLong(0, durationSeconds.toLong(), 0L)

        fun addUsedPercent(builder: FlatBufferBuilder, usedPercent: UByte) =
            builder.addByte(1, usedPercent.toByte(), 0)

        fun endProcessorUsage(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
