/*
 * Reads and writes one stack frame record in a FlatBuffers buffer. Reading starts at
 * getRootAsFrame or __assign, which fix the table position; each getter then asks __offset for its
 * vtable slot and falls back to 0, false or null when the slot is absent. Writing needs every
 * string, vector and SourceFile child finished first, because only their offsets are passed in;
 * then startFrame, the add calls and endFrame (or createFrame, which does all three) close the
 * table. Reader slots and builder field ids must stay matched.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class Frame : Table() {

    /**
     * Points this accessor at table position _i in _bb; __assign wraps it and returns this, so one
     * Frame object can be reused for many positions without allocating.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer): Frame {
        __init(_i, _bb)
        return this
    }
    val type : Byte
        get() {
            // The vtable slot is 4 plus 2 times the field id, so every getter here uses 4 + 2n,
            // from 4 for type (id 0) up to 30 for jsBundlePath (id 13).
            val o = __offset(4)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val className : String?
        get() {
            val o = __offset(6)
            return if (o != 0) {
                // __string follows the stored offset to a length-prefixed UTF-8 string and decodes
                // it on each call; an absent field gives null, not an empty string.
                __string(o + bb_pos)
            } else {
                null
            }
        }
    /**
     * Exposes the raw string bytes (element size 1) without decoding; the InByteBuffer variant
     * reuses the caller's ByteBuffer object for the view.
     */
    val classNameAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(6, 1)
    fun classNameInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    val symbolName : String?
        get() {
            val o = __offset(8)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val symbolNameAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(8, 1)
    fun symbolNameInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 8, 1)
    val sourceFile : SourceFile? get() = sourceFile(SourceFile())
    /**
     * Passing obj reuses it as the child accessor; __indirect turns the stored relative offset
     * into the child table's absolute position. The sourceFile property allocates a fresh
     * SourceFile on each read.
     */
    fun sourceFile(obj: SourceFile) : SourceFile? {
        val o = __offset(10)
        return if (o != 0) {
            obj.__assign(__indirect(o + bb_pos), bb)
        } else {
            null
        }
    }
    val imageId : String?
        get() {
            val o = __offset(12)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val imageIdAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(12, 1)
    fun imageIdInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 12, 1)
    val frameAddress : ULong
        get() {
            val o = __offset(14)
            // The stored signed long is reinterpreted bit for bit, so -1L reads back as
            // ULong.MAX_VALUE; addFrameAddress does the reverse conversion.
            return if (o != 0) bb.getLong(o + bb_pos).toULong() else 0u
        }
    val symbolAddress : ULong
        get() {
            val o = __offset(16)
            return if (o != 0) bb.getLong(o + bb_pos).toULong() else 0u
        }
    fun registers(j: Int) : CPURegister? = registers(CPURegister(), j)
    fun registers(obj: CPURegister, j: Int) : CPURegister? {
        val o = __offset(18)
        return if (o != 0) {
            // Element j lies at the vector start plus j * 4, since each element is a 4-byte offset
            // to a CPURegister table; for example, j = 3 reads the offset 12 bytes in. Callers
            // keep j in 0 until registersLength.
            obj.__assign(__indirect(__vector(o) + j * 4), bb)
        } else {
            null
        }
    }
    /**
     * Reads 0 when the field is absent, so a loop over 0 until registersLength then does nothing.
     */
    val registersLength : Int
        get() {
            val o = __offset(18); return if (o != 0) __vector_len(o) else 0
        }
    fun state(j: Int) : String? {
        val o = __offset(20)
        return if (o != 0) {
            // Same layout as registers, but each 4-byte element points at a string instead of a
            // table; absent field gives null for any j.
            __string(__vector(o) + j * 4)
        } else {
            null
        }
    }
    val stateLength : Int
        get() {
            val o = __offset(20); return if (o != 0) __vector_len(o) else 0
        }
    val frameStatus : Byte
        get() {
            val o = __offset(22)
            return if (o != 0) bb.get(o + bb_pos) else 0
        }
    val originalIndex : ULong
        get() {
            val o = __offset(24)
            return if (o != 0) bb.getLong(o + bb_pos).toULong() else 0u
        }
    val inApp : Boolean
        get() {
            val o = __offset(26)
            // Any nonzero byte counts as true; an absent field reads as false.
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }
    val symbolicatedName : String?
        get() {
            val o = __offset(28)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val symbolicatedNameAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(28,
        1)
    fun symbolicatedNameInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb,
        28, 1)
    val jsBundlePath : String?
        get() {
            val o = __offset(30)
            return if (o != 0) {
                __string(o + bb_pos)
            } else {
                null
            }
        }
    val jsBundlePathAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(30, 1)
    fun jsBundlePathInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 30, 1)
    companion object {
        // References a constant from the FlatBuffers runtime, so a mismatched runtime library
        // fails at link time.
        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()
        fun getRootAsFrame(_bb: ByteBuffer): Frame = getRootAsFrame(_bb, Frame())
        fun getRootAsFrame(_bb: ByteBuffer, obj: Frame): Frame {
            // FlatBuffers data is little-endian, so the order is set before reading; this also
            // changes the caller's buffer order.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The buffer's current position holds a 4-byte offset to the root Frame table,
            // relative to that position; adding the position gives the absolute index.
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun createFrame(builder: FlatBufferBuilder, type: Byte, classNameOffset: Int, symbolNameOffset: Int, sourceFileOffset: Int, imageIdOffset: Int, frameAddress: ULong, symbolAddress: ULong, registersOffset: Int, stateOffset: Int, frameStatus: Byte, originalIndex: ULong, inApp: Boolean, symbolicatedNameOffset: Int, jsBundlePathOffset: Int) : Int {
            // Fields go in largest first: the three 8-byte values, then the 4-byte offsets, then
            // the single bytes, which keeps alignment padding down. Readers are unaffected by this
            // order because each add names its field id; 14 is the slot count for ids 0 to 13.
            builder.startTable(14)
            addOriginalIndex(builder, originalIndex)
            addSymbolAddress(builder, symbolAddress)
            addFrameAddress(builder, frameAddress)
            addJsBundlePath(builder, jsBundlePathOffset)
            addSymbolicatedName(builder, symbolicatedNameOffset)
            addState(builder, stateOffset)
            addRegisters(builder, registersOffset)
            addImageId(builder, imageIdOffset)
            addSourceFile(builder, sourceFileOffset)
            addSymbolName(builder, symbolNameOffset)
            addClassName(builder, classNameOffset)
            addInApp(builder, inApp)
            addFrameStatus(builder, frameStatus)
            addType(builder, type)
            return endFrame(builder)
        }
        fun startFrame(builder: FlatBufferBuilder) = builder.startTable(14)
        // Each add passes the field's default; a value equal to it is not written unless the
        // builder forces defaults, and the getter then returns that same default.
        fun addType(builder: FlatBufferBuilder, type: Byte) = builder.addByte(0, type, 0)
        // An offset of 0 equals the default, so the field stays unset and className reads null.
        fun addClassName(builder: FlatBufferBuilder, className: Int) = builder.addOffset(1, className, 0)
        fun addSymbolName(builder: FlatBufferBuilder, symbolName: Int) = builder.addOffset(2, symbolName, 0)
        fun addSourceFile(builder: FlatBufferBuilder, sourceFile: Int) = builder.addOffset(3, sourceFile, 0)
        fun addImageId(builder: FlatBufferBuilder, imageId: Int) = builder.addOffset(4, imageId, 0)
        fun addFrameAddress(builder: FlatBufferBuilder, frameAddress: ULong) = builder.addLong(5,
            frameAddress.toLong(), 0L)
        fun addSymbolAddress(builder: FlatBufferBuilder, symbolAddress: ULong) = builder.addLong(6,
            symbolAddress.toLong(), 0L)
        fun addRegisters(builder: FlatBufferBuilder, registers: Int) = builder.addOffset(7, registers, 0)
        fun createRegistersVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            // The builder writes back to front, so elements are added last to first, which leaves
            // data[0] at index 0; every offset must already exist in this builder.
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        // For building by hand: after this call, add exactly numElems offsets in reverse order,
        // then call builder.endVector().
        fun startRegistersVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addState(builder: FlatBufferBuilder, state: Int) = builder.addOffset(8, state, 0)
        fun createStateVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startStateVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addFrameStatus(builder: FlatBufferBuilder, frameStatus: Byte) = builder.addByte(9, frameStatus,
            0)
        fun addOriginalIndex(builder: FlatBufferBuilder, originalIndex: ULong) = builder.addLong(10, originalIndex.toLong(),
            0)
        fun addInApp(builder: FlatBufferBuilder, inApp: Boolean) = builder.addBoolean(11, inApp, false)
        fun addSymbolicatedName(builder: FlatBufferBuilder, symbolicatedName: Int) = builder.addOffset(12, symbolicatedName, 0)
        fun addJsBundlePath(builder: FlatBufferBuilder, jsBundlePath: Int) = builder.addOffset(13, jsBundlePath, 0)
        // Returns the finished table's offset, to pass to a parent table's add call or to
        // builder.finish.
        fun endFrame(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
