/*
 * FlatBuffers access to an empty SourceFile table: getRootAsSourceFile positions an accessor on a
 * buffer's root table, and startSourceFile with endSourceFile build one with zero fields, endTable
 * returning its offset.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class SourceFile : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): SourceFile {
        __init(_i, _bb)
        return this
    }

    companion object {

        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()

        fun getRootAsSourceFile(_bb: ByteBuffer): SourceFile = getRootAsSourceFile(_bb, SourceFile())

        fun getRootAsSourceFile(_bb: ByteBuffer, obj: SourceFile): SourceFile {
            // Switches the caller's buffer to little-endian, the byte order of the format, before
            // the root offset is read; the buffer keeps that order afterwards.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun startSourceFile(builder: FlatBufferBuilder) = builder.startTable(0)

        fun endSourceFile(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
