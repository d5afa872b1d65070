/*
 * Reads and writes a two-field FlatBuffers table of power state and charge percent, each stored as
 * one byte. getRootAsPowerMetrics positions a view at the root table. Fields that are absent read
 * back as 0. Writers use createPowerMetrics, or the start, add and end calls, within one open
 * table.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Captures power and battery information
 */
@Suppress("unused")
class PowerMetrics : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): PowerMetrics {
        __init(_i, _bb)
        return this
    }

    /** The current power state of the device  */
    val powerState: Byte
        /** See: [PowerState].  */
        get() {
            val `o` = __offset(4)
            // A missing field yields 0, which is the same value as PowerState.Unknown.
            return (if (`o` != 0) bb.get(`o` + bb_pos) else 0).toByte()
        }

    /** Current charge percent.  */
    val chargePercent: UByte
        get() {
            val `o` = __offset(6)
            // The stored signed byte is reinterpreted as unsigned, so a stored -56 reads as 200.
            // Values above 100 pass through unchanged.
            return if (`o` != 0) bb.get(`o` + bb_pos).toUByte() else 0u
        }

    companion object {

        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()

        fun getRootAsPowerMetrics(_bb: ByteBuffer): PowerMetrics = getRootAsPowerMetrics(_bb, PowerMetrics())

        fun getRootAsPowerMetrics(_bb: ByteBuffer, obj: PowerMetrics): PowerMetrics {
            _bb.order(ByteOrder.LITTLE_ENDIAN);
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createPowerMetrics(builder: FlatBufferBuilder, powerState: Byte, chargePercent: UByte): Int {
            builder.startTable(2)
            // A value equal to the default 0 is skipped by addByte, yet it reads back as 0 either
            // way.
            addChargePercent(builder, chargePercent)
            addPowerState(builder, powerState)
            return endPowerMetrics(builder)
        }

        fun startPowerMetrics(builder: FlatBufferBuilder) = builder.startTable(2)

        fun addPowerState(builder: FlatBufferBuilder, powerState: Byte) =
            builder.addByte(0, powerState, 0)

        fun addChargePercent(builder: FlatBufferBuilder, chargePercent: UByte) =
            builder.addByte(1, chargePercent.toByte(), 0)

        fun endPowerMetrics(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
