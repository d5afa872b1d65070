/*
 * Byte codes naming JavaScript engines, with 0 for unknown; the class holds constants only.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

@Suppress("unused")
class JavaScriptEngine private constructor() {
    companion object {
        const val UnknownJsEngine: Byte = 0
        const val JavaScriptCore: Byte = 1
        const val Hermes: Byte = 2
    }
}
