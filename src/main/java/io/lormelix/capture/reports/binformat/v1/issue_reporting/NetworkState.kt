/*
 * Byte codes for network connection states, from 0 for Unknown up to 3 for WiFi.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

@Suppress("unused")
class NetworkState private constructor() {
    companion object {
        const val Unknown: Byte = 0
        const val Disconnected: Byte = 1
        const val Cellular: Byte = 2
        const val WiFi: Byte = 3
    }
}
