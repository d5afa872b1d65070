/*
 * Byte codes for memory pressure levels, from 0 for Unknown up to 3 for Critical.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

@Suppress("unused")
class MemoryPressureLevel private constructor() {
    companion object {
        const val Unknown: Byte = 0
        const val Normal: Byte = 1
        const val Warning: Byte = 2
        const val Critical: Byte = 3
    }
}
