/*
 * Byte codes naming a report's source platform; 0 means Unknown.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

class Platform private constructor() {
    companion object {
        const val Unknown: Byte = 0
        const val Android: Byte = 1
        const val iOS: Byte = 2
        const val macOS: Byte = 3
    }
}
