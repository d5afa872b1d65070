/*
 * Byte codes for frame kinds, from 0 for Unknown up to 4; the class holds constants only.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

@Suppress("unused")
class FrameType private constructor() {
    companion object {
        const val Unknown: Byte = 0
        const val JVM: Byte = 1
        const val DWARF: Byte = 2
        const val AndroidNative: Byte = 3
        const val JavaScript: Byte = 4
    }
}
