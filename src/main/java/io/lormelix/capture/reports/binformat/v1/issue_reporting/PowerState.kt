/*
 * Byte codes for PowerMetrics.powerState; a missing field reads as 0, Unknown.
 */
package io.lormelix.capture.reports.binformat.v1.issue_reporting

class PowerState private constructor() {
    companion object {
        const val Unknown: Byte = 0
        const val RunningOnBattery: Byte = 1
        const val PluggedInNoBattery: Byte = 2
        const val PluggedInCharging: Byte = 3
        const val PluggedInCharged: Byte = 4
    }
}
