package io.lormelix.capture.reports.binformat.v1.issue_reporting

/**
 * Frame status indicates the state of a frame
 */
@Suppress("unused")
class FrameStatus private constructor() {
    companion object {
        /**
         * 0 is also what an absent frameStatus field reads back as.
         */
        const val Missing: Byte = 0
        const val Symbolicated: Byte = 1
        const val MissingSymbol: Byte = 2
        const val UnknownImage: Byte = 3
        const val Malformed: Byte = 4
    }
}
