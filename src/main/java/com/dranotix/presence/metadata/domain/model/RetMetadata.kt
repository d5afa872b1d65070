/*
 * Groups a timestamp, an event TOTP value, a format byte and a DeviceKeyBinding. Equality and
 * hashing combine all four fields, and comparing the binding relies on DeviceKeyBinding's
 * content-based equals.
 */
package com.dranotix.presence.metadata.domain.model

data class RetMetadata(
    val timestamp: Int,
    val eventTOTP: Int,
    val retFormat: Byte,
    val deviceKeyBinding: DeviceKeyBinding,
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            else -> {
                other is RetMetadata &&
                        timestamp == other.timestamp &&
                        eventTOTP == other.eventTOTP &&
                        retFormat == other.retFormat &&
                        deviceKeyBinding == other.deviceKeyBinding
            }
        }
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + eventTOTP.hashCode()
        result = 31 * result + retFormat.hashCode()
        // Delegates to DeviceKeyBinding.hashCode, so two bindings with the same bytes give the
        // same hash here.
        result = 31 * result + deviceKeyBinding.hashCode()
        return result
    }
}
